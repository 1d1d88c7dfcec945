/*
 * Button listener for a flyco MaterialDialog that hands its bound dialog to
 * SingleOrderPresenter.dismissAndLocate when pressed; create binds one presenter and one dialog
 * per instance.
 */
package com.quaralix.eludriver.order.single;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class PresenterDialogConfirm implements OnBtnClickL {
  private final SingleOrderPresenter presenter;

  private final MaterialDialog dialog;

  private PresenterDialogConfirm(SingleOrderPresenter presenter, MaterialDialog dialog) {
    this.presenter = presenter;
    this.dialog = dialog;
  }

  public static OnBtnClickL create(SingleOrderPresenter presenter, MaterialDialog dialog) {
    return new PresenterDialogConfirm(presenter, dialog);
  }

  @Override
  public void onBtnClick() {
    // The presenter receives the dialog itself, so what happens to the dialog on this click is
    // left to dismissAndLocate.
    presenter.dismissAndLocate(dialog);
  }
}
