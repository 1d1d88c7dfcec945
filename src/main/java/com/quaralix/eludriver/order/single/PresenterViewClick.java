/*
 * View click listener that passes the clicked view to SingleOrderPresenter.callPassenger; create
 * binds one presenter, so every view given this listener reaches that presenter.
 */
package com.quaralix.eludriver.order.single;

import android.view.View;

final class PresenterViewClick implements View.OnClickListener {
  private final SingleOrderPresenter presenter;

  private PresenterViewClick(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(SingleOrderPresenter presenter) {
    return new PresenterViewClick(presenter);
  }

  @Override
  public void onClick(View view) {
    presenter.callPassenger(view);
  }
}
