package com.zalnonix.http.upload.lib.core;

import android.os.Handler;
import android.os.Looper;

import com.zalnonix.http.HttpManager;
import com.zalnonix.http.callback.ResponseCallback;
import com.zalnonix.http.callback.TransferListener;
import com.zalnonix.http.core.client.upload.UploadRequest;
import com.zalnonix.http.model.Result;
import com.zalnonix.http.parser.JsonResponseParser;
import com.zalnonix.http.parser.ParsedResponse;
import com.zalnonix.http.upload.OkHttpUploader;
import com.zalnonix.http.upload.Uploader;
import com.zalnonix.http.view.ItemView;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Uploads files as multipart forms off the main thread. Progress goes to the ItemView, the
 * parsed Result or the error to the callback, both on the main thread.
 */
public class FileUploader {

    /** The file is missing or could not be read or sent. */
    public static final int ERROR_IO = 1;
    /** The server's answer is not a Result. */
    public static final int ERROR_PARSE = 2;

    private static volatile FileUploader instance;

    private final Uploader uploader = new OkHttpUploader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "file-uploader");
            thread.setDaemon(true);
            return thread;
        }
    });

    private FileUploader() {
    }

    public static FileUploader getInstance() {
        if (instance == null) {
            synchronized (FileUploader.class) {
                if (instance == null) {
                    instance = new FileUploader();
                }
            }
        }
        return instance;
    }

    /**
     * @param itemView    gets the progress 0..100; may be null
     * @param formParams  form fields sent before the file; may be null
     * @param id          the request's id (part of its cancel tag)
     * @param filePath    the file to send; the request's pre-processor may replace it first
     * @param mimeType    Content-Type of the request
     * @param url         where to post it (see HttpManager for the stand-in setting)
     * @param request     the request to fill in, e.g. from UploadRequestBuilder; may be null
     */
    public UploadRequest uploadFile(final ItemView itemView, Map<String, String> formParams, String id,
                                    String filePath, String mimeType, String url,
                                    final ResponseCallback<Result> callback, UploadRequest request) {
        final UploadRequest uploadRequest = request != null ? request : new UploadRequest();
        uploadRequest.setId(id);
        uploadRequest.setUploadFilePath(filePath);
        uploadRequest.setMimeType(mimeType);
        uploadRequest.setUrl(HttpManager.getInstance().resolveUrl(url));
        uploadRequest.setFormParamMap(formParams);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upload(itemView, uploadRequest, callback);
            }
        });
        return uploadRequest;
    }

    public void cancel(UploadRequest request) {
        uploader.cancel(request);
    }

    private void upload(final ItemView itemView, final UploadRequest request, final ResponseCallback<Result> callback) {
        if (request.getPreProcessor() != null) {
            String processed = request.getPreProcessor().process(request.getUploadFilePath());
            if (processed != null) {
                request.setUploadFilePath(processed);
            }
        }
        if (request.getUploadFilePath() == null || !new File(request.getUploadFilePath()).isFile()) {
            postError(callback, request, ERROR_IO, "File not found: " + request.getUploadFilePath());
            return;
        }
        String response;
        try {
            response = uploader.upload(request, new TransferListener() {
                private int lastProgress = -1;

                @Override
                public void transferred(long bytesWritten, long totalSize) {
                    final int progress = totalSize > 0 ? (int) (bytesWritten * 100 / totalSize) : 0;
                    if (itemView != null && progress != lastProgress) {
                        lastProgress = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                itemView.setProgress(progress);
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            postError(callback, request, ERROR_IO, e.getMessage());
            return;
        }
        final Result result;
        try {
            ParsedResponse<Result> parsed = new JsonResponseParser().process(response);
            result = parsed.value;
        } catch (Exception e) {
            postError(callback, request, ERROR_PARSE, e.getMessage());
            return;
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(request, result);
                }
            });
        }
    }

    private void postError(final ResponseCallback<Result> callback, final UploadRequest request,
                           final int code, final String message) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(request, code, message);
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
