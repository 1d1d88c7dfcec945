/*
 * Button listener that captures a presenter callback, a dialog and an AppInfo. On click it passes
 * the dialog and AppInfo to the callback's onUpdateConfirm. Instances come only from the static
 * factory, since the constructor is private.
 */
package com.quaralix.eludriver.main;

import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class AppDialogCancelClick implements OnBtnClickL {
    private final AppUpdateCallback owner;
    private final MaterialDialog dialog;
    private final AppInfo appInfo;

    private AppDialogCancelClick(AppUpdateCallback appUpdateCallback, MaterialDialog materialDialog, AppInfo appInfo) {
        this.owner = appUpdateCallback;
        this.dialog = materialDialog;
        this.appInfo = appInfo;
    }

    public static OnBtnClickL lambdaFactory$(AppUpdateCallback appUpdateCallback, MaterialDialog materialDialog, AppInfo appInfo) {
        return new AppDialogCancelClick(appUpdateCallback, materialDialog, appInfo);
    }

    @Override
    public void onBtnClick() {
        this.owner.onUpdateConfirm(this.dialog, this.appInfo);
    }
}
