/*
 * RxJava Action1 that casts each emitted value to Integer and hands it to
 * SingleOrderPresenter.returnToMainAfterCancel; a value of any other type throws
 * ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterStatusCall implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterStatusCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterStatusCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.returnToMainAfterCancel((java.lang.Integer) value);
  }
}
