/*
 * Button listener that only dismisses the MaterialDialog it was built with; it calls no presenter
 * or callback, so a click just closes that dialog.
 */
package com.quaralix.eludriver.main;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissAppDialogClick implements OnBtnClickL {
    private final MaterialDialog dialog;

    private DismissAppDialogClick(MaterialDialog materialDialog) {
        this.dialog = materialDialog;
    }

    public static OnBtnClickL lambdaFactory$(MaterialDialog materialDialog) {
        return new DismissAppDialogClick(materialDialog);
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
