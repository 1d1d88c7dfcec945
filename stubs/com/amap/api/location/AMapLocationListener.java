// Stand-in for the AMap location SDK listener: receives the fixes (or errors) of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
