/*
 * RxJava Action0 that calls SingleOrderPresenter.finishActivity each time it runs; it takes no
 * value, so it fits completion callbacks.
 */
package com.quaralix.eludriver.order.single;

final class PresenterVoidCall implements rx.functions.Action0 {
  private final SingleOrderPresenter presenter;

  private PresenterVoidCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static rx.functions.Action0 create(SingleOrderPresenter presenter) {
    return new PresenterVoidCall(presenter);
  }

  @Override
  public void call() {
    presenter.finishActivity();
  }
}
