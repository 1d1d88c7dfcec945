package com.zalnonix.http.upload.lib.core.request;

import com.zalnonix.http.core.client.upload.UploadRequest;
import com.zalnonix.http.image.ImageProcessor;

/**
 * Builds the UploadRequest handed to FileUploader, which fills in the file, type and URL.
 */
public class UploadRequestBuilder {

    private ImageProcessor preProcessor;

    public UploadRequestBuilder setPreProcessor(ImageProcessor preProcessor) {
        this.preProcessor = preProcessor;
        return this;
    }

    public UploadRequest build() {
        UploadRequest request = new UploadRequest();
        request.setPreProcessor(preProcessor);
        return request;
    }
}
