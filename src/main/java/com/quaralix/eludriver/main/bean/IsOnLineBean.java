/*
 * Holds one int, type, read from the JSON key of the same name; as a primitive it is 0 until set
 * and is never null.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 是否在线：type 为在线车辆的服务类型，40 为代驾
 */
public class IsOnLineBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("type")
    private int type;

    public IsOnLineBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IsOnLineBean{" +
                "type=" + type +
                '}';
    }
}
