/*
 * RxJava Action1 that casts each emitted value to Long and passes it to
 * SingleOrderPresenter.uploadDistance; a value of another type throws ClassCastException.
 */
package com.quaralix.eludriver.order.single;

final class PresenterLongCall implements rx.functions.Action1 {
  private final SingleOrderPresenter presenter;

  private PresenterLongCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 create(SingleOrderPresenter presenter) {
    return new PresenterLongCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.uploadDistance((java.lang.Long) value);
  }
}
