// Stand-in for the AMap navi SDK's cruise-mode statistics; this stand-in never sends one.
package com.amap.api.navi.model;

public class AimLessModeStat {

    private int aimlessModeDistance;
    private int aimlessModeTime;

    public int getAimlessModeDistance() {
        return aimlessModeDistance;
    }

    public int getAimlessModeTime() {
        return aimlessModeTime;
    }
}
