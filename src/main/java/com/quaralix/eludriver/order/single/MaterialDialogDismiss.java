/*
 * Button listener for a flyco MaterialDialog that only dismisses the dialog it was built with;
 * create binds that dialog, so each dialog needs its own instance.
 */
package com.quaralix.eludriver.order.single;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class MaterialDialogDismiss implements OnBtnClickL {
  private final MaterialDialog dialog;

  private MaterialDialogDismiss(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL create(MaterialDialog dialog) {
    return new MaterialDialogDismiss(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
