/*
 * Button listener that closes the MaterialDialog passed to its factory when clicked, without
 * notifying any presenter or callback; each factory call builds a new one.
 */
package com.quaralix.eludriver.main;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissDialogClick implements OnBtnClickL {
    private final MaterialDialog dialog;

    private DismissDialogClick(MaterialDialog materialDialog) {
        this.dialog = materialDialog;
    }

    public static OnBtnClickL lambdaFactory$(MaterialDialog materialDialog) {
        return new DismissDialogClick(materialDialog);
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
