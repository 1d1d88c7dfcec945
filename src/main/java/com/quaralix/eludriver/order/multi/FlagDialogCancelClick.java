/*
 * Button listener for a MaterialDialog that passes the dialog and a boolean fixed at construction
 * to MultiOrderPresenter.settleSecond. It is shaped like BooleanDialogConfirmClick, differing only
 * in calling settleSecond instead of settleFirst.
 */
package com.quaralix.eludriver.order.multi;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class FlagDialogCancelClick implements OnBtnClickL {

  private final MultiOrderPresenter presenter;
  private final MaterialDialog dialog;
  private final boolean flag;

  private FlagDialogCancelClick(MultiOrderPresenter presenter, MaterialDialog dialog,
      boolean flag) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.flag = flag;
  }

  public static OnBtnClickL lambdaFactory$(MultiOrderPresenter presenter, MaterialDialog dialog,
      boolean flag) {
    return new FlagDialogCancelClick(presenter, dialog, flag);
  }

  @Override
  public void onBtnClick() {
    presenter.settleSecond(dialog, flag);
  }
}
