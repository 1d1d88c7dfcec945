/*
 * Adapts an Android dialog button click to the presenter: each instance holds one
 * SingleOrderPresenter and hands every click, with its dialog and button index, to finishOnDialog.
 */
package com.quaralix.eludriver.order.single;

import android.content.DialogInterface;

final class DialogPresenterClick implements DialogInterface.OnClickListener {
  private final SingleOrderPresenter presenter;

  private DialogPresenterClick(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static DialogInterface.OnClickListener create(SingleOrderPresenter presenter) {
    return new DialogPresenterClick(presenter);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    presenter.finishOnDialog(dialog, which);
  }
}
