/*
 * RxJava Action1 that casts each emitted value to Integer and hands it to
 * SingleOrderPresenter.onStartNaviToEnd; a value of any other type throws ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterIntegerCall implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterIntegerCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterIntegerCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.onStartNaviToEnd((java.lang.Integer) value);
  }
}
