/*
 * Closes the MaterialDialog it was created with when a dialog button is clicked; it holds only
 * that dialog.
 */
package com.quaralix.eludriver.menumore.setting;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissDialogListener implements OnBtnClickL {
  private final MaterialDialog dialog;

  private DismissDialogListener(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL lambdaFactory$(MaterialDialog dialog) {
    return new DismissDialogListener(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
