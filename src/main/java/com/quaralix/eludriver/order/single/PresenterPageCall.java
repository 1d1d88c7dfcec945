/*
 * RxJava Action1 that casts each emitted value to Integer and hands it to
 * SingleOrderPresenter.onStartNaviToStart; a value of any other type throws ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterPageCall implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterPageCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterPageCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.onStartNaviToStart((java.lang.Integer) value);
  }
}
