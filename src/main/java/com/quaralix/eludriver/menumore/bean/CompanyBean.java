/*
 * The company record as the server returns it, reduced to a single phone string under the JSON key
 * phone; no other company field is parsed.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 所属公司
 */
public class CompanyBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("phone")
    private String phone;//公司电话

    public CompanyBean() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "CompanyBean{" +
                "phone='" + phone + '\'' +
                '}';
    }
}
