/*
 * Carries the install package's check values as two strings, crc and hvalue. Each is read from the
 * JSON key of the same name and has a plain getter and setter. Neither setter raises a property
 * change, and toString quotes both values.
 */
package com.quaralix.eludriver.start.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 安装包校验值
 */
public class CheckAppBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("crc")
    private String crc;
    @JsonField("hvalue")
    private String hvalue;

    public CheckAppBean() {
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getHvalue() {
        return hvalue;
    }

    public void setHvalue(String hvalue) {
        this.hvalue = hvalue;
    }

    @Override
    public String toString() {
        return "CheckAppBean{" +
                "crc='" + crc + '\'' +
                ", hvalue='" + hvalue + '\'' +
                '}';
    }
}
