/*
 * Button listener holding one MaterialDialog and dismissing it on click, with no presenter
 * involvement; lambdaFactory$ is the only way to obtain one.
 */
package com.quaralix.eludriver.order.multi;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class MaterialDialogDismissClick implements OnBtnClickL {

  private final MaterialDialog dialog;

  private MaterialDialogDismissClick(MaterialDialog dialog) {
    this.dialog = dialog;
  }

  public static OnBtnClickL lambdaFactory$(MaterialDialog dialog) {
    return new MaterialDialogDismissClick(dialog);
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
