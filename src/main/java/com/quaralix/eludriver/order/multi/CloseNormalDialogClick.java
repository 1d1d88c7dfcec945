/*
 * Button listener that dismisses the NormalDialog it was built with and does nothing else; the
 * private constructor leaves lambdaFactory$ as the only way in.
 */
package com.quaralix.eludriver.order.multi;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

final class CloseNormalDialogClick implements OnBtnClickL {

  private final NormalDialog dialog;

  private CloseNormalDialogClick(NormalDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL lambdaFactory$(NormalDialog dialog) {
    return new CloseNormalDialogClick(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
