/*
 * View click listener that hands the clicked view to MultiOrderPresenter.toggleOrderList, so the
 * presenter receives the widget that fired.
 */
package com.quaralix.eludriver.order.multi;

import android.view.View;

final class PresenterViewClick implements View.OnClickListener {

  private final MultiOrderPresenter presenter;

  private PresenterViewClick(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new PresenterViewClick(presenter);
  }

  @Override
  public void onClick(View arg0) {
    presenter.toggleOrderList(arg0);
  }
}
