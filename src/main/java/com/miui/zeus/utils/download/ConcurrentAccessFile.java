/*
 * Reads, overwrites and deletes one file at a fixed path, wrapping each operation in a new
 * ConcurrentLock built from the same path and releasing that lock in finally. Failures are logged
 * rather than thrown, so a caller only sees them as a null read or an unchanged file.
 */
package com.miui.zeus.utils.download;

import com.miui.zeus.log.ZeusLog;
import com.miui.zeus.utils.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ConcurrentAccessFile {
    public static final String TAG = "ConcurrentAccessFile";

    private String path;
    private File file;

    public ConcurrentAccessFile(String path) {
        this.path = path;
        this.file = new File(this.path);
    }

    /**
     * Returns the whole file as bytes. It returns null when acquire returns false or when opening
     * or reading throws. synchronized serializes calls to read on this one instance.
     */
    public synchronized byte[] read() {
        ConcurrentLock lock = new ConcurrentLock(this.path);
        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            if (lock.acquire()) {
                fis = new FileInputStream(this.file);
                bytes = StreamUtils.readBytes(fis);
            }
        } catch (Exception e) {
            ZeusLog.error(TAG, "read file by the concurrent access file failed.", e);
        } finally {
            // Runs in finally whether or not acquire returned true.
            lock.release();
            StreamUtils.closeQuietly(fis);
        }
        return bytes;
    }

    /**
     * Replaces the file's contents, creating the file if absent. When acquire returns false
     * nothing is written and nothing is logged.
     */
    public void write(byte[] bytes) {
        ConcurrentLock lock = new ConcurrentLock(this.path);
        FileOutputStream fos = null;
        try {
            if (lock.acquire()) {
                fos = new FileOutputStream(file);
                fos.write(bytes);
                fos.flush();
            }
        } catch (Exception e) {
            ZeusLog.error(TAG, "write file by the concurrent access file failed.", e);
        } finally {
            lock.release();
            StreamUtils.closeQuietly(fos);
        }
    }

    public void delete() {
        ConcurrentLock lock = new ConcurrentLock(this.path);
        try {
            if (lock.acquire()) {
                // The boolean result of file.delete is not checked, so a failed delete is silent.
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            ZeusLog.error(TAG, "delete file by the concurrent access file failed.", e);
        } finally {
            lock.release();
        }
    }

    /**
     * Checks without taking the lock, so the answer can change before a following read or write.
     */
    public boolean exists() {
        return file.exists();
    }
}
