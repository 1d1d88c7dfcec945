/*
 * Ties a dialog button click to AppDialogHandler.deleteApp. The handler, dialog and AppInfo are
 * captured when the listener is created.
 */
package com.quaralix.eludriver.menumore.setting;

import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DeleteAppConfirmListener implements OnBtnClickL {
  private final SettingPresenter.AppDialogHandler handler;
  private final MaterialDialog dialog;
  private final AppInfo info;

  private DeleteAppConfirmListener(SettingPresenter.AppDialogHandler handler, MaterialDialog dialog,
      AppInfo info) {
    this.handler = handler;
    this.dialog = dialog;
    this.info = info;
  }

  /**
   * A fresh instance per call keeps each dialog's captured app apart from the others.
   */
  public static OnBtnClickL lambdaFactory$(SettingPresenter.AppDialogHandler handler, MaterialDialog dialog,
      AppInfo info) {
    return new DeleteAppConfirmListener(handler, dialog, info);
  }

  @Override
  public void onBtnClick() {
    handler.deleteApp(dialog, info);
  }
}
