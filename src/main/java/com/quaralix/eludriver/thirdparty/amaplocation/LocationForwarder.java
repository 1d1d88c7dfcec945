/*
 * Adapts the AMap SDK's AMapLocationListener interface to LocationService: each fix the SDK
 * delivers to onLocationChanged is passed unchanged to the method of the same name on the stored
 * service.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationForwarder implements AMapLocationListener {
    private final LocationService target;
    private LocationForwarder(final LocationService target) {
        this.target = target;
    }
    public static AMapLocationListener lambdaFactory$(final LocationService target) {
        return new LocationForwarder(target);
    }
    @java.lang.Override
    public void onLocationChanged(final AMapLocation arg0) {
        this.target.onLocationChanged(arg0);
    }
}
