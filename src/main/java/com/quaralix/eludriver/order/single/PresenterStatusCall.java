package com.quaralix.eludriver.order.single;

final class PresenterStatusCall implements e.c.b_2 {
  private final SingleOrderPresenter presenter;

  private PresenterStatusCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.b_2 create(SingleOrderPresenter presenter) {
    return new PresenterStatusCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.returnToMainAfterCancel((java.lang.Integer) value);
  }
}
