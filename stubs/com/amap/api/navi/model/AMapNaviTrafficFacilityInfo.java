// Stand-in for the AMap navi SDK's traffic facility notice (AMapNaviListener.OnUpdateTrafficFacility);
// this stand-in never sends one.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {

    private int distance;
    private int limitSpeed;

    public int getDistance() {
        return distance;
    }

    public int getLimitSpeed() {
        return limitSpeed;
    }
}
