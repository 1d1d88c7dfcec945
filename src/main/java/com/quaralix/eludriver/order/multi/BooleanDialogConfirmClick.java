/*
 * Button listener for a MaterialDialog that forwards a click to MultiOrderPresenter.settleFirst
 * with the dialog and a boolean captured when lambdaFactory$ builds it. The constructor is
 * private, so that factory is the only way to create one.
 */
package com.quaralix.eludriver.order.multi;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class BooleanDialogConfirmClick implements OnBtnClickL {

  private final MultiOrderPresenter presenter;
  private final MaterialDialog dialog;
  private final boolean flag;

  private BooleanDialogConfirmClick(MultiOrderPresenter presenter, MaterialDialog dialog,
      boolean flag) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.flag = flag;
  }

  public static OnBtnClickL lambdaFactory$(MultiOrderPresenter presenter, MaterialDialog dialog,
      boolean flag) {
    return new BooleanDialogConfirmClick(presenter, dialog, flag);
  }

  @Override
  public void onBtnClick() {
    // The dialog is not dismissed here; it is handed to settleFirst along with the captured flag.
    presenter.settleFirst(dialog, flag);
  }
}
