/*
 * Wraps HttpDownloader behind one shared instance: downloadFile builds a DownloadTask, starts it
 * through HttpDownloader and forwards the success or failure to a DownloadTaskListener, swapping
 * the NetworkUtils argument for the task.
 */
package com.zalnonix.http.download.file.core;

import com.zalnonix.http.client.download.file.HttpDownloader;
import com.zalnonix.http.client.download.file.NetworkUtils;
import com.zalnonix.http.client.download.file.callback.DownloadListener;
import com.zalnonix.http.download.file.core.listener.DownloadTaskListener;

import java.io.File;

/**
 * The same downloader as HttpDownloader, under its DownloadTask names.
 */
public class DownloadManager {

    /**
     * Built when the class loads, so getInstance needs no locking.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public DownloadTask downloadFile(int threadCount, String id, String url, String dir, String fileName,
                                     final DownloadTaskListener listener) {
        final DownloadTask task = new DownloadTask(threadCount, id, url, dir, fileName);
        // The adapter ignores the NetworkUtils it receives and passes the captured task instead.
        HttpDownloader.getInstance().download(task, new DownloadListener() {
            @Override
            public void onDownloadSucc(NetworkUtils t, File file) {
                // A null listener is allowed; the outcome is then dropped.
                if (listener != null) {
                    listener.onDownloadSucc(task, file);
                }
            }

            @Override
            public void onDownloadFailed(NetworkUtils t, int errorCode, String errorMessage) {
                if (listener != null) {
                    listener.onDownloadFailed(task, errorCode, errorMessage);
                }
            }
        });
        // Returned so the caller can keep a handle on the started download.
        return task;
    }
}
