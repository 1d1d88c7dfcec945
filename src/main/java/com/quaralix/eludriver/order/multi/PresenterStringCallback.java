/*
 * Listener for MultiOrderInfoAdapter's call event that forwards the received String to
 * MultiOrderPresenter.callPhone; the adapter only sees this interface and never the presenter.
 */
package com.quaralix.eludriver.order.multi;

import com.quaralix.eludriver.order.multi.adapter.MultiOrderInfoAdapter;

final class PresenterStringCallback implements MultiOrderInfoAdapter.OnCallListener {

  private final MultiOrderPresenter presenter;

  private PresenterStringCallback(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static MultiOrderInfoAdapter.OnCallListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new PresenterStringCallback(presenter);
  }

  @Override
  public void call(String arg0) {
    presenter.callPhone(arg0);
  }
}
