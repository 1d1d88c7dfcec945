/*
 * RxJava Action1 that casts each emitted value to Long and hands it to
 * SingleOrderPresenter.addWaitMinute; a value of any other type throws ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterLongCallTwo implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterLongCallTwo(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterLongCallTwo(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.addWaitMinute((java.lang.Long) value);
  }
}
