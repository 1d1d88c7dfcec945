package com.zalnonix.http.core.client;

import com.zalnonix.http.HttpManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking requests on the shared client, cancellable by their tag.
 */
public class HttpClient {

    /**
     * Runs the request on the calling thread. Returns null if it was cancelled.
     */
    public static Response execute(Request request) throws IOException {
        Call call = HttpManager.getInstance().getOkHttpClient().newCall(request);
        try {
            return call.execute();
        } catch (IOException e) {
            if (call.isCanceled()) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Cancels the waiting and running requests whose tag equals tag.
     */
    public static void cancelRequest(Object tag) {
        if (tag == null) {
            return;
        }
        OkHttpClient client = HttpManager.getInstance().getOkHttpClient();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
