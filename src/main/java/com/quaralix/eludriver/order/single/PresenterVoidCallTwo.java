package com.quaralix.eludriver.order.single;

final class PresenterVoidCallTwo implements e.c.a_2 {
  private final SingleOrderPresenter presenter;

  private PresenterVoidCallTwo(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static e.c.a_2 create(SingleOrderPresenter presenter) {
    return new PresenterVoidCallTwo(presenter);
  }

  @Override
  public void call() {
    presenter.resumeDistanceCalc();
  }
}
