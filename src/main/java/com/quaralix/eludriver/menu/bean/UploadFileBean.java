/*
 * Holds the one value returned after a file upload, the stored path, read from the JSON key "path"
 * into a bean that can be passed around like the other response beans.
 */
package com.quaralix.eludriver.menu.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 上传文件返回的文件地址
 */
public class UploadFileBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("path")
    private String path;

    public UploadFileBean() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "UploadFileBean{" +
                "path='" + path + '\'' +
                '}';
    }
}
