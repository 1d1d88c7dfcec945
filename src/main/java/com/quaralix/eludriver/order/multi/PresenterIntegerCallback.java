/*
 * RxJava Action1 that casts each emitted value to Integer and passes it to
 * MultiOrderPresenter.goToMain; a non-Integer emission fails the cast with ClassCastException.
 */
package com.quaralix.eludriver.order.multi;

final class PresenterIntegerCallback implements rx.functions.Action1 {

  private final MultiOrderPresenter presenter;

  private PresenterIntegerCallback(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action1 lambdaFactory$(MultiOrderPresenter presenter) {
    return new PresenterIntegerCallback(presenter);
  }

  @Override
  public void call(Object arg0) {
    presenter.goToMain((Integer) arg0);
  }
}
