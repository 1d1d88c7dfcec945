/*
 * Holds three strings mapped from the JSON keys pic, url and last_update, with plain accessors and
 * no parsing; each field stays null until set.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 广告：pic 可含多个以';'分隔的图片地址，last_update 为版本标记
 */
public class AdBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * Stored whole; this class never splits it into separate addresses.
     */
    @JsonField("pic")
    private String pic;//图片
    @JsonField("url")
    private String url;//链接
    /**
     * Kept as the raw string received; nothing here turns it into a date or a number.
     */
    @JsonField("last_update")
    private String last_update;//更新时间

    public AdBean() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    @Override
    public String toString() {
        return "AdBean{" +
                "pic='" + pic + '\'' +
                ", url='" + url + '\'' +
                ", last_update='" + last_update + '\'' +
                '}';
    }
}
