/*
 * Button handler that closes the dialog it was created with, without involving any view model, so
 * pressing the button only dismisses the dialog.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DismissDialogClickListener implements OnBtnClickL {
    private final MaterialDialog dialog;

    private DismissDialogClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static OnBtnClickL create(MaterialDialog dialog) {
        return new DismissDialogClickListener(dialog);
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
