/*
 * RxJava Action0 that calls SingleOrderPresenter.resumeDistanceCalc each time it runs; it takes no
 * value, so it fits completion callbacks.
 */
package com.quaralix.eludriver.order.single;

final class PresenterVoidCallTwo implements rx.functions.Action0 {
  private final SingleOrderPresenter presenter;

  private PresenterVoidCallTwo(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(SingleOrderPresenter presenter) {
    return new PresenterVoidCallTwo(presenter);
  }

  @Override
  public void call() {
    presenter.resumeDistanceCalc();
  }
}
