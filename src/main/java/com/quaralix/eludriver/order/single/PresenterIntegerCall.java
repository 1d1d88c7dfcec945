package com.quaralix.eludriver.order.single;

final class PresenterIntegerCall implements e.c.b_2 {
  private final SingleOrderPresenter presenter;

  private PresenterIntegerCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.b_2 create(SingleOrderPresenter presenter) {
    return new PresenterIntegerCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.onStartNaviToEnd((java.lang.Integer) value);
  }
}
