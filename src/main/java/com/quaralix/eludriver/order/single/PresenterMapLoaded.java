/*
 * AMap map-loaded listener that calls SingleOrderPresenter.moveToCurrent once the map reports it
 * has loaded, so that call waits until the map is ready.
 */
package com.quaralix.eludriver.order.single;

import com.amap.api.maps.AMap;

final class PresenterMapLoaded implements AMap.OnMapLoadedListener {
  private final SingleOrderPresenter presenter;

  private PresenterMapLoaded(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static AMap.OnMapLoadedListener create(SingleOrderPresenter presenter) {
    return new PresenterMapLoaded(presenter);
  }

  @Override
  public void onMapLoaded() {
    presenter.moveToCurrent();
  }
}
