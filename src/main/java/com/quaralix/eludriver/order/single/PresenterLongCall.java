package com.quaralix.eludriver.order.single;

final class PresenterLongCall implements e.c.b_2 {
  private final SingleOrderPresenter presenter;

  private PresenterLongCall(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.b_2 create(SingleOrderPresenter presenter) {
    return new PresenterLongCall(presenter);
  }

  @Override
  public void call(Object value) {
    presenter.uploadDistance((java.lang.Long) value);
  }
}
