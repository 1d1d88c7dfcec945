package com.quaralix.eludriver.order.single;

final class PresenterVoidCall implements e.c.a_2 {
  private final SingleOrderPresenter presenter;

  private PresenterVoidCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.a_2 create(SingleOrderPresenter presenter) {
    return new PresenterVoidCall(presenter);
  }

  @Override
  public void call() {
    presenter.finishActivity();
  }
}
