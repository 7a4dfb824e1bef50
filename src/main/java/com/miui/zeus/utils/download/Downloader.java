package com.miui.zeus.utils.download;

/**
 * A caller learns how a download ended by overriding the two hooks, which run on the thread that
 * did the download.
 */
public abstract class Downloader {
    /**
     * The outcome is reported only through the hooks below, and both do nothing unless overridden.
     */
    public abstract void download(String url, String savePath, boolean onlyWifi);

    protected void onDownloadSuccess(String url) {
    }

    protected void onDownloadFailed(String url, int code) {
    }
}
