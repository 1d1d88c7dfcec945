/*
 * View click listener that passes the clicked view to SingleOrderPresenter.showNaviPanel; create
 * binds one presenter, so every view given this listener reaches that presenter.
 */
package com.quaralix.eludriver.order.single;

import android.view.View;

final class PresenterViewClickFour implements View.OnClickListener {
  private final SingleOrderPresenter presenter;

  private PresenterViewClickFour(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(SingleOrderPresenter presenter) {
    return new PresenterViewClickFour(presenter);
  }

  @Override
  public void onClick(View view) {
    presenter.showNaviPanel(view);
  }
}
