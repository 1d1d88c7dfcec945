// Stand-in for the AMap navi SDK's navigation view options: keeps what the app sets; nothing is drawn.
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Each setter only stores its value and nothing here reads it back, whereas the SDK's navigation
 * view applies these options to what it draws.
 */
public class AMapNaviViewOptions {

    private boolean autoChangeZoom;
    private boolean autoDrawRoute;
    private boolean autoLockCar;
    private boolean cameraInfoUpdateEnabled;
    private Boolean compassEnabled;
    private boolean layoutVisible = true;
    private boolean naviNight;
    private boolean routeListButtonShow;
    private boolean screenAlwaysBright;
    private boolean realCrossDisplayShow;
    private boolean laneInfoShow;
    private boolean trafficLine;
    private Boolean trafficBarEnabled;
    private Bitmap fourCornersBitmap;
    private Bitmap carBitmap;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;

    public void setAutoChangeZoom(boolean value) {
        autoChangeZoom = value;
    }

    public void setAutoDrawRoute(boolean value) {
        autoDrawRoute = value;
    }

    public void setAutoLockCar(boolean value) {
        autoLockCar = value;
    }

    public void setCameraInfoUpdateEnabled(boolean value) {
        cameraInfoUpdateEnabled = value;
    }

    public void setCompassEnabled(Boolean value) {
        compassEnabled = value;
    }

    public void setLayoutVisible(boolean value) {
        layoutVisible = value;
    }

    public void setNaviNight(boolean value) {
        naviNight = value;
    }

    public void setRouteListButtonShow(boolean value) {
        routeListButtonShow = value;
    }

    public void setScreenAlwaysBright(boolean value) {
        screenAlwaysBright = value;
    }

    public void setRealCrossDisplayShow(boolean value) {
        realCrossDisplayShow = value;
    }

    public void setLaneInfoShow(boolean value) {
        laneInfoShow = value;
    }

    public void setTrafficLine(boolean value) {
        trafficLine = value;
    }

    public void setTrafficBarEnabled(Boolean value) {
        trafficBarEnabled = value;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        fourCornersBitmap = bitmap;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }
}
