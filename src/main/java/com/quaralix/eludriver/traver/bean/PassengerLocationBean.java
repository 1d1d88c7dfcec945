/*
 * Holds a passenger's latitude and longitude, filled from the JSON keys named in @JsonField.
 * Unlike the other beans here, its setters raise no property change, so bound views are not
 * refreshed when the values are set.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 乘客位置
 */
public class PassengerLocationBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("latitude")
    private double latitude;
    @JsonField("longitude")
    private double longitude;

    public PassengerLocationBean() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "PassengerLocationBean{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
