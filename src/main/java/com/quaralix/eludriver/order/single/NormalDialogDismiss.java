/*
 * Button listener for a flyco NormalDialog that only dismisses the dialog it was created with;
 * create binds the dialog, so each dialog needs its own instance.
 */
package com.quaralix.eludriver.order.single;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

final class NormalDialogDismiss implements OnBtnClickL {
  private final NormalDialog dialog;

  private NormalDialogDismiss(NormalDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL create(NormalDialog dialog) {
    return new NormalDialogDismiss(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
