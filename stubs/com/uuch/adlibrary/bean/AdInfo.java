// Stand-in for adDialog's AdInfo: one ad of the ad dialog - its image (a URL or a file path) and the
// link it leads to.
package com.uuch.adlibrary.bean;

import java.io.Serializable;

public class AdInfo implements Serializable {

    private String activityImg;
    private String url;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AdInfo{activityImg='" + activityImg + "', url='" + url + "'}";
    }
}
