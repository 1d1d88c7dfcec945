package com.zalnonix.http.download.file.core.listener;

import com.zalnonix.http.download.file.core.DownloadTask;

import java.io.File;

/**
 * Outcome of a DownloadManager task, on the main thread.
 */
public interface DownloadTaskListener {
    void onDownloadSucc(DownloadTask task, File file);

    /**
     * errorNo is the HTTP status, or HttpDownloader.ERROR_IO for a network or file error.
     */
    void onDownloadFailed(DownloadTask task, int errorNo, String msg);
}
