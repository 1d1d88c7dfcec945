/*
 * AMap load callback that calls MultiOrderPresenter.moveToCurrent, so that call runs only after
 * the map reports it has finished loading.
 */
package com.quaralix.eludriver.order.multi;

import com.amap.api.maps.AMap;

final class MapLoadedListener implements AMap.OnMapLoadedListener {

  private final MultiOrderPresenter presenter;

  private MapLoadedListener(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static AMap.OnMapLoadedListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new MapLoadedListener(presenter);
  }

  @Override
  public void onMapLoaded() {
    presenter.moveToCurrent();
  }
}
