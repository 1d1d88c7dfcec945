/*
 * Button listener whose click dismisses the captured MaterialDialog and does nothing else; each
 * lambdaFactory$ call returns a new instance.
 */
package com.quaralix.eludriver.main;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissClickListener implements OnBtnClickL {
    private final MaterialDialog dialog;

    private DismissClickListener(MaterialDialog materialDialog) {
        this.dialog = materialDialog;
    }

    public static OnBtnClickL lambdaFactory$(MaterialDialog materialDialog) {
        return new DismissClickListener(materialDialog);
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
