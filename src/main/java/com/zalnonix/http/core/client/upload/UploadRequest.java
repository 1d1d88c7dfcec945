package com.zalnonix.http.core.client.upload;

import com.zalnonix.http.image.ImageProcessor;

import java.util.Map;

/**
 * One file upload: the file, its MIME type, the form fields sent with it, the URL, and an
 * optional processor that prepares the file first (e.g. a thumbnail).
 */
public class UploadRequest {

    private String id;
    private String uploadFilePath;
    private String mimeType;
    private String url;
    private Map<String, String> formParamMap;
    private ImageProcessor preProcessor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getFormParamMap() {
        return formParamMap;
    }

    public void setFormParamMap(Map<String, String> formParamMap) {
        this.formParamMap = formParamMap;
    }

    public ImageProcessor getPreProcessor() {
        return preProcessor;
    }

    public void setPreProcessor(ImageProcessor preProcessor) {
        this.preProcessor = preProcessor;
    }
}
