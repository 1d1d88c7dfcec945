/*
 * Click listener that passes the clicked view to MultiOrderPresenter.showPanelOne; it keeps no
 * state beyond the presenter and is made via lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import android.view.View;

final class PrimaryViewClick implements View.OnClickListener {

  private final MultiOrderPresenter presenter;

  private PrimaryViewClick(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new PrimaryViewClick(presenter);
  }

  @Override
  public void onClick(View arg0) {
    presenter.showPanelOne(arg0);
  }
}
