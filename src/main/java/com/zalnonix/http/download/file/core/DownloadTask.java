package com.zalnonix.http.download.file.core;

import com.zalnonix.http.client.download.file.NetworkUtils;

/**
 * A download task of DownloadManager; the same task as HttpDownloader's.
 */
public class DownloadTask extends NetworkUtils {

    public DownloadTask(int threadCount, String id, String url, String dir, String fileName) {
        super(threadCount, id, url, dir, fileName);
    }
}
