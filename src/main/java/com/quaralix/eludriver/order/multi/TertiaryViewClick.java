/*
 * Click listener that passes the clicked view to MultiOrderPresenter.showPanelThree; it holds only
 * the presenter and is made via lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import android.view.View;

final class TertiaryViewClick implements View.OnClickListener {

  private final MultiOrderPresenter presenter;

  private TertiaryViewClick(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new TertiaryViewClick(presenter);
  }

  @Override
  public void onClick(View arg0) {
    presenter.showPanelThree(arg0);
  }
}
