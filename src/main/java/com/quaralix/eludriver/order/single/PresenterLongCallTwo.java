package com.quaralix.eludriver.order.single;

final class PresenterLongCallTwo implements e.c.b_2 {
  private final SingleOrderPresenter presenter;

  private PresenterLongCallTwo(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.b_2 create(SingleOrderPresenter presenter) {
    return new PresenterLongCallTwo(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.addWaitMinute((java.lang.Long) value);
  }
}
