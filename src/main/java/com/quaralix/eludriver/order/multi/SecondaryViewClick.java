/*
 * Click listener that passes the clicked view to MultiOrderPresenter.showPanelTwo; it holds only
 * the presenter and is made via lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import android.view.View;

final class SecondaryViewClick implements View.OnClickListener {

  private final MultiOrderPresenter presenter;

  private SecondaryViewClick(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new SecondaryViewClick(presenter);
  }

  @Override
  public void onClick(View arg0) {
    presenter.showPanelTwo(arg0);
  }
}
