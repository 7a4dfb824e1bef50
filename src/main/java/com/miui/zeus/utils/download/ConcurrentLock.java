package com.miui.zeus.utils.download;

import com.miui.zeus.log.ZeusLog;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Serialises access to one path: between threads through a lock shared by every instance on that
 * path, and between processes through a file lock on the path with ".lock" added.
 */
public class ConcurrentLock {
    private static final String TAG = "ConcurrentLock";
    /**
     * Holds one ReentrantLock per path string for the life of the process. Entries are never
     * removed. Two spellings of one file get different locks.
     */
    private static final ConcurrentHashMap<String, ReentrantLock> THREAD_LOCKS = new ConcurrentHashMap<>();

    private final String path;
    private final ReentrantLock threadLock;
    private RandomAccessFile lockFile;
    private FileLock fileLock;

    public ConcurrentLock(String path) {
        this.path = path;
        // computeIfAbsent is atomic, so every instance on the same path shares the same lock.
        this.threadLock = THREAD_LOCKS.computeIfAbsent(path, key -> new ReentrantLock());
    }

    /**
     * Waits for the lock and says whether it was got.
     */
    public boolean acquire() {
        // The thread lock is taken first because one JVM can't hold overlapping FileLocks on a
        // file at once; a second lock() would throw.
        threadLock.lock();
        try {
            lockFile = new RandomAccessFile(path + ".lock", "rw");
            // Blocks until no other process holds the lock file. Mode "rw" creates the file if it
            // is absent.
            fileLock = lockFile.getChannel().lock();
            return true;
        } catch (IOException e) {
            ZeusLog.error(TAG, "Failed to lock " + path, e);
            // Undoes the part already taken, including the thread lock, so a failed acquire leaves
            // nothing held.
            release();
            return false;
        }
    }

    /**
     * Lets go of what acquire got; does nothing for a lock that is not held.
     */
    public void release() {
        // Without this check, unlock() would throw IllegalMonitorStateException on a thread that
        // holds nothing.
        if (!threadLock.isHeldByCurrentThread()) {
            return;
        }
        try {
            if (fileLock != null) {
                fileLock.release();
            }
            if (lockFile != null) {
                lockFile.close();
            }
        } catch (IOException e) {
            ZeusLog.error(TAG, "Failed to unlock " + path, e);
        } finally {
            // These are cleared and the thread lock is released even if closing fails, so the next
            // acquire starts fresh.
            fileLock = null;
            lockFile = null;
            threadLock.unlock();
        }
    }
}
