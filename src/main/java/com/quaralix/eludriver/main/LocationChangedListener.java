/*
 * Adapts the AMap location SDK's listener interface to MainPresenter. Each location update is
 * handed, with the captured presenter, to the static handleLocationChanged, so all location
 * handling stays in the presenter.
 */
package com.quaralix.eludriver.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

final class LocationChangedListener implements AMapLocationListener {
    private final MainPresenter owner;

    private LocationChangedListener(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static AMapLocationListener lambdaFactory$(MainPresenter mainPresenter) {
        return new LocationChangedListener(mainPresenter);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        MainPresenter.handleLocationChanged(this.owner, aMapLocation);
    }
}
