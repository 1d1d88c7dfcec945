/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * SingleOrderPresenter.returnToMain; a value of another type throws ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterIdCall implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterIdCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterIdCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.returnToMain((java.lang.Integer) value);
  }
}
