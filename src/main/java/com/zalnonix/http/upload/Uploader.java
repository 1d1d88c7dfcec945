/*
 * Contract for sending one UploadRequest, returning the response text while reporting transfer
 * progress, and for cancelling a request.
 */
package com.zalnonix.http.upload;

import com.zalnonix.http.core.client.upload.UploadRequest;
import com.zalnonix.http.callback.TransferListener;

import java.io.IOException;

public abstract class Uploader {
	public abstract String upload(UploadRequest request, TransferListener listener) throws IOException;
	
	public abstract void cancel(UploadRequest request);
}
