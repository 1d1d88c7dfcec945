/*
 * Button listener that closes the MaterialDialog captured at creation when its button is tapped;
 * instances come only from lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissDialogClick implements OnBtnClickL {

  private final MaterialDialog dialog;

  private DismissDialogClick(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL lambdaFactory$(MaterialDialog dialog) {
    return new DismissDialogClick(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
