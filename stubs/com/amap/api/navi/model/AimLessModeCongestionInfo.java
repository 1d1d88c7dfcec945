// Stand-in for the AMap navi SDK's cruise-mode congestion notice; this stand-in never sends one.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {

    private String roadName;
    private int length;
    private int time;
    private int eventType;

    public String getRoadName() {
        return roadName;
    }

    public int getLength() {
        return length;
    }

    public int getTime() {
        return time;
    }

    public int getEventType() {
        return eventType;
    }
}
