/*
 * RxJava Action1 bound to one OrderBean at creation. Each emitted value is cast to Integer and
 * passed with that same order to MultiOrderPresenter.routeToPickup.
 */
package com.quaralix.eludriver.order.multi;

import com.quaralix.eludriver.main.bean.OrderBean;

final class PresenterOrderIntegerCallback implements rx.functions.Action1 {

  private final MultiOrderPresenter presenter;
  private final OrderBean order;

  private PresenterOrderIntegerCallback(MultiOrderPresenter presenter, OrderBean order) {
    this.presenter = presenter;
    this.order = order;
  }

  public static rx.functions.Action1 lambdaFactory$(MultiOrderPresenter presenter, OrderBean order) {
    return new PresenterOrderIntegerCallback(presenter, order);
  }

  @Override
  public void call(Object arg0) {
    presenter.routeToPickup(order, (Integer) arg0);
  }
}
