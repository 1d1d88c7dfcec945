/*
 * AMap location listener that passes each location update it receives straight to
 * MainPresenter.onLocationChanged. It holds a strong reference to the presenter for as long as the
 * listener itself is kept.
 */
package com.quaralix.eludriver.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationUpdateHandler implements AMapLocationListener {
    private final MainPresenter activity;

    private LocationUpdateHandler(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static AMapLocationListener lambdaFactory$(MainPresenter ctx) {
        return new LocationUpdateHandler(ctx);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.activity.onLocationChanged(aMapLocation);
    }
}
