package com.zalnonix.http.client.download.file;

import java.io.File;

/**
 * One download task of HttpDownloader: what is fetched from where to where. (The name is the
 * one the callers use; it is not a utility class.)
 */
public class NetworkUtils {

    private final int threadCount;
    private final String id;
    private final String url;
    private final String dir;
    private final String fileName;

    public NetworkUtils(int threadCount, String id, String url, String dir, String fileName) {
        this.threadCount = threadCount;
        this.id = id;
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public File getFile() {
        return new File(dir, fileName);
    }
}
