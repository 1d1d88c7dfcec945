/*
 * RxJava action that casts each emission to an AMapLocation and passes it, with the owning
 * MainPresenter, to the static MainPresenter.onLocationResult.
 */
package com.quaralix.eludriver.main;

import com.amap.api.location.AMapLocation;

import rx.functions.Action1;

final class LocationAction implements Action1 {
    private final MainPresenter owner;

    private LocationAction(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static Action1 lambdaFactory$(MainPresenter mainPresenter) {
        return new LocationAction(mainPresenter);
    }

    @Override
    public void call(Object obj) {
        MainPresenter.onLocationResult(this.owner, (AMapLocation) obj);
    }
}
