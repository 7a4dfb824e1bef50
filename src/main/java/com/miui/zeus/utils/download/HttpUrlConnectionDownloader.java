/*
 * Downloads URLs to local files on a four-thread pool and reports each outcome through
 * Downloader's onDownloadSuccess and onDownloadFailed. download runs on the caller's thread. It
 * drops a URL that is already pending, and it drops any URL when Wi-Fi is required but absent or
 * when savePath is empty. Otherwise it marks the URL pending and queues a DownloadTask. The task
 * fetches the URL with HttpConnector and copies the body to savePath. It removes the URL from
 * pendingUrls before each report and again in a finally block, so the URL is never left pending
 * after its task ends.
 */
package com.miui.zeus.utils.download;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.log.ZeusLog;
import com.miui.zeus.utils.TimeConstants;
import com.miui.zeus.utils.http.HttpConnector;
import com.miui.zeus.utils.http.HttpRequest;
import com.miui.zeus.utils.http.HttpResponse;
import com.miui.zeus.utils.io.StreamUtils;
import com.miui.zeus.utils.network.NetworkUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUrlConnectionDownloader extends Downloader {
    private static final String TAG = "HttpURLConnectionDownloader";
    /**
     * Timeout passed to HttpConnector.execute for each request: 30 times TimeConstants.SECOND.
     */
    protected final static int timeout = TimeConstants.SECOND * 30;

    private Context context;
    /**
     * At most four downloads run at once; later tasks wait in the pool's queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * The URLs queued or running: added on the caller's thread and removed on the pool's thread
     * when their task ends, before its result is reported, so a URL can be downloaded again then.
     */
    private Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    public HttpUrlConnectionDownloader(Context context) {
        // Keeps the application context rather than the caller's context, so a short-lived caller
        // context is not held by the downloader.
        this.context = context.getApplicationContext();
    }

    @Override
    public void download(String url, String savePath, boolean onlyWifi) {
        if (!pendingUrls.contains(url)) {
            if (onlyWifi && !NetworkUtils.isWifiConnected(context)) {
                return;
            }
            if (!TextUtils.isEmpty(savePath)) {
                pendingUrls.add(url);
                executor.execute(new DownloadTask(url, savePath));
            }
        }
    }

    private class DownloadTask implements Runnable {

        private String url;
        private String savePath;

        public DownloadTask(String url, String savePath) {
            this.url = url;
            this.savePath = savePath;
        }

        @Override
        public void run() {
            try {
                download();
            } finally {
                // Also runs when download exits through a null response or an unchecked exception,
                // and neither of those paths reports anything through the callbacks.
                pendingUrls.remove(url);
            }
        }

        private void download() {
            HttpConnector connector = new HttpConnector();
            HttpRequest req = HttpRequest.create(url);
            HttpResponse response = connector.execute(req, timeout);
            // A null response ends the task without any callback.
            if (response != null) {
                if (response.isSuccessful()) {
                    InputStream is = response.getInputStream();
                    if (is != null) {
                        FileOutputStream fos = null;
                        try {
                            // java.nio.file is available from Android O (API 26), so there
                            // Files.copy writes the stream and replaces an existing file. Older
                            // releases copy by hand through FileOutputStream, which also truncates
                            // an existing file.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Files.copy(is, Paths.get(savePath), StandardCopyOption.REPLACE_EXISTING);
                            } else {
                                byte[] buffer = new byte[8192];
                                fos = new FileOutputStream(savePath);
                                int count = 0;
                                // Each read asks for at most 1024 bytes, so only the start of the
                                // 8192-byte buffer is used. If every read returns its full
                                // request, a 3000-byte body takes three writes of 1024, 1024 and
                                // 952 bytes.
                                while ((count = is.read(buffer, 0, 1024)) != -1) {
                                    fos.write(buffer, 0, count);
                                }
                            }
                        } catch (IOException e) {
                            // A copy error reports failure with code -1. The return skips the
                            // success report, and finally still closes both streams.
                            ZeusLog.error(TAG, "Failed to download and save file", e);
                            pendingUrls.remove(url);
                            HttpUrlConnectionDownloader.this.onDownloadFailed(url, -1);
                            return;
                        } finally {
                            StreamUtils.closeQuietly(fos);
                            StreamUtils.closeQuietly(is);
                        }
                    }
                    // A null body stream skips the copy but still reaches this success report.
                    pendingUrls.remove(url);
                    HttpUrlConnectionDownloader.this.onDownloadSuccess(url);
                } else {
                    // A non-successful response reports the same code -1 that copy errors use.
                    pendingUrls.remove(url);
                    HttpUrlConnectionDownloader.this.onDownloadFailed(url, -1);
                }
            }
        }
    }
}
