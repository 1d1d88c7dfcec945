/*
 * Describes one app version. AppInfoCache fills it from the installed package, and JSON parsing
 * fills it from keys named like the fields. An instance built locally only gets versionCode,
 * versionName and length, so force stays 0 and description and downloadUrl stay null there.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 版本信息：本地安装的或服务器上最新的
 */
public class AppInfo extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("versionCode")
    private int versionCode;
    @JsonField("versionName")
    private String versionName;
    /**
     * force is an int flag, not a boolean; per the field note only 1 marks a forced update, and
     * the default 0, left when nothing sets it, is not 1.
     */
    @JsonField("force")
    private int force;//1 强制更新
    @JsonField("description")
    private String description;//更新说明
    @JsonField("downloadUrl")
    private String downloadUrl;//下载地址（加密）
    /**
     * Size in bytes as a long; for the local copy it is File.length of the installed apk, which is
     * 0 when that file cannot be read.
     */
    @JsonField("length")
    private long length;//安装包大小

    public AppInfo() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", force=" + force +
                ", description='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", length=" + length +
                '}';
    }
}
