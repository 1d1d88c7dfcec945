/*
 * Callback for an upload request's result: a typed response on success, or an error code and
 * message on failure.
 */
package com.zalnonix.http.callback;

import com.zalnonix.http.core.client.upload.UploadRequest;

/**
 * @describe 请求返回的信息回调
 */
public interface ResponseCallback<T> {
	void onSuccess(UploadRequest request, T response);

	void onError(UploadRequest request, int errorCode, String errorMessage);
}
