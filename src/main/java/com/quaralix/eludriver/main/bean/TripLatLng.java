/*
 * Holds a trip's start and end points as four double coordinates mapped from JSON keys of the same
 * names, with a constructor to build one directly. Because the fields are primitives, an unset
 * point reads as 0.0, 0.0, which is also a real location, so this class cannot tell a missing
 * coordinate from that point.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 订单起终点经纬度
 */
public class TripLatLng extends BaseBean implements Serializable {
    /**
     * Fixed at 1, so copies serialized before a field is added still deserialize, with the new
     * field at its default.
     */
    private static final long serialVersionUID = 1L;

    @JsonField("startLatitude")
    private double startLatitude;
    @JsonField("startLongitude")
    private double startLongitude;
    @JsonField("endLatitude")
    private double endLatitude;
    @JsonField("endLongitude")
    private double endLongitude;

    public TripLatLng() {
    }

    /**
     * Arguments are start latitude, start longitude, end latitude and end longitude. All four are
     * double, so swapping any two still compiles and silently stores wrong points.
     */
    public TripLatLng(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
    }

    @Override
    public String toString() {
        return "TripLatLng{" +
                "startLatitude=" + startLatitude +
                ", startLongitude=" + startLongitude +
                ", endLatitude=" + endLatitude +
                ", endLongitude=" + endLongitude +
                '}';
    }
}
