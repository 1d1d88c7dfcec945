/*
 * Android dialog click listener that passes the clicked DialogInterface and the int from the click
 * to MultiOrderPresenter.onFinishConfirm, leaving the whole reaction to the presenter; it is
 * obtained only via lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import android.content.DialogInterface;

final class PresenterDialogClickListener implements DialogInterface.OnClickListener {

  private final MultiOrderPresenter presenter;

  private PresenterDialogClickListener(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static DialogInterface.OnClickListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new PresenterDialogClickListener(presenter);
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    presenter.onFinishConfirm(arg0, arg1);
  }
}
