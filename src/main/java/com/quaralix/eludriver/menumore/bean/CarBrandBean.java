/*
 * One car brand with a numeric id, a display name and a logo address, parsed from the JSON keys
 * id, name and logo. It implements Serializable directly as well as extending BaseBean, so it can
 * be passed where a Serializable is required. A bean whose id was never set holds 0.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 车辆品牌
 */
public class CarBrandBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private int id;
    @JsonField("name")
    private String name;
    @JsonField("logo")
    private String logo;//图标地址

    public CarBrandBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String toString() {
        return "CarBrandBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                '}';
    }
}
