// Stand-in for the AMap navi SDK's navigation settings: keeps the flags the app sets.
package com.amap.api.navi;

public class NaviSetting {

    private boolean cameraInfoUpdateEnabled = true;
    private boolean screenAlwaysBright;

    NaviSetting() {
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        cameraInfoUpdateEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }
}
