package com.zalnonix.http.client.download.file.callback;

import com.zalnonix.http.client.download.file.NetworkUtils;

import java.io.File;

/**
 * Outcome of a HttpDownloader task, on the main thread.
 */
public interface DownloadListener {
    void onDownloadSucc(NetworkUtils task, File file);

    /**
     * errorCode is the HTTP status, or HttpDownloader.ERROR_IO for a network or file error.
     */
    void onDownloadFailed(NetworkUtils task, int errorCode, String errorMessage);
}
