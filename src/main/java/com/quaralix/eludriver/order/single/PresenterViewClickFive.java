/*
 * View click listener that passes the clicked view to SingleOrderPresenter.onViewClick; one
 * listener can serve several views, since the presenter receives the view itself.
 */
package com.quaralix.eludriver.order.single;

import android.view.View;

final class PresenterViewClickFive implements View.OnClickListener {
  private final SingleOrderPresenter presenter;

  private PresenterViewClickFive(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(SingleOrderPresenter presenter) {
    return new PresenterViewClickFive(presenter);
  }

  @Override
  public void onClick(View view) {
    presenter.onViewClick(view);
  }
}
