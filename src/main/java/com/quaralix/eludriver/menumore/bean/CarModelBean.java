/*
 * One car model: an id and a name from the JSON keys of the same names. It is declared
 * Serializable like CarBrandBean, so it can be passed where a Serializable is required. The model
 * carries no brand id of its own.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 车辆型号
 */
public class CarModelBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private int id;
    @JsonField("name")
    private String name;

    public CarModelBean() {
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

    @Override
    public String toString() {
        return "CarModelBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
