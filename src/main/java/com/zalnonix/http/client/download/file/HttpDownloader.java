/*
 * Downloads files on a pool of background threads. downloadFile wraps its arguments in a task, and
 * download submits it once per id, tracking it in running until fetch returns. fetch resolves the
 * url through HttpManager and streams the body into a side file. It then swaps that file in place
 * of the target and posts success or failure to the listener on the main thread.
 */
package com.zalnonix.http.client.download.file;

import android.os.Handler;
import android.os.Looper;

import com.zalnonix.http.HttpManager;
import com.zalnonix.http.client.download.file.callback.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into dir/fileName over the shared client, off the main thread. The file is
 * written under a temporary name and renamed when complete, so it exists only when whole. A
 * second request with the id of a running task is ignored. Each file is fetched as one stream;
 * the thread count is kept on the task.
 */
public class HttpDownloader {

    /** Network or file error (no HTTP status). */
    public static final int ERROR_IO = -1;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpDownloader instance;

    /**
     * Maps a task id to its task while it is queued or running. A task with a null id is never
     * entered here, so duplicates of it can run side by side.
     */
    private final Map<String, NetworkUtils> running = new ConcurrentHashMap<>();
    /**
     * Three downloads at most run at once, and later ones wait in the queue. The threads are
     * daemons.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http-downloader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private HttpDownloader() {
    }

    public static HttpDownloader getInstance() {
        if (instance == null) {
            synchronized (HttpDownloader.class) {
                if (instance == null) {
                    instance = new HttpDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * A relative url is resolved against the API base (see HttpManager).
     */
    public NetworkUtils downloadFile(int threadCount, String id, String url, String dir, String fileName,
                                     DownloadListener listener) {
        // threadCount is only stored on the task; fetch reads a single stream whatever its value.
        NetworkUtils task = new NetworkUtils(threadCount, id, url, dir, fileName);
        download(task, listener);
        return task;
    }

    /**
     * Runs a task built by the caller (DownloadManager passes its own task type).
     */
    public void download(final NetworkUtils task, final DownloadListener listener) {
        // putIfAbsent is atomic, so of two callers with the same id only one submits. The
        // duplicate returns silently, and its listener is never called.
        if (task.getId() != null && running.putIfAbsent(task.getId(), task) != null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(task, listener);
                } finally {
                    // Removed in finally even if fetch throws, so the same id can be downloaded
                    // again afterwards.
                    if (task.getId() != null) {
                        running.remove(task.getId());
                    }
                }
            }
        });
    }

    private void fetch(NetworkUtils task, DownloadListener listener) {
        File target = task.getFile();
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            postFailed(listener, task, ERROR_IO, "Cannot create " + parent);
            return;
        }
        // For example, /data/x/app.apk is written as /data/x/app.apk.download until complete.
        File partial = new File(target.getPath() + ".download");
        Response response = null;
        try {
            String url = HttpManager.getInstance().resolveUrl(task.getUrl());
            // The id is the request tag, so HttpClient.cancelRequest(id) can stop this call. The
            // cancel then ends as an IOException reported as ERROR_IO.
            Request request = new Request.Builder().url(url).tag(task.getId()).build();
            response = HttpManager.getInstance().getOkHttpClient().newCall(request).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // A non-2xx reply passes its HTTP status as the error code, e.g. 404 with message
                // "Not Found".
                postFailed(listener, task, response.code(), response.message());
                return;
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The stream is closed before the rename so every byte is flushed into the side
                // file.
                out.close();
            }
            // An old file at the target is deleted first. The rename is the only step that makes
            // the new target appear, and a failure at either step reports ERROR_IO.
            if ((target.exists() && !target.delete()) || !partial.renameTo(target)) {
                postFailed(listener, task, ERROR_IO, "Cannot write " + target);
                return;
            }
            postSucc(listener, task, target);
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException comes from Request.Builder.url when the url cannot be
            // parsed. A null message becomes the text "null".
            postFailed(listener, task, ERROR_IO, String.valueOf(e.getMessage()));
        } finally {
            // After a successful rename the side file no longer exists, so this only removes
            // leftovers from a failed write. Closing the response frees its connection.
            partial.delete();
            if (response != null) {
                response.close();
            }
        }
    }

    private static void postSucc(final DownloadListener listener, final NetworkUtils task, final File file) {
        if (listener != null) {
            // Listener calls are posted to the main looper, and a null listener is skipped.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadSucc(task, file);
                }
            });
        }
    }

    private static void postFailed(final DownloadListener listener, final NetworkUtils task, final int code,
                                   final String message) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed(task, code, message);
                }
            });
        }
    }
}
