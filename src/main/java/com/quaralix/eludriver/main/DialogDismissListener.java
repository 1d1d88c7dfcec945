/*
 * Stateless dialog click listener shared as a single instance; every click is passed, with its
 * dialog and button index, to the static MainPresenter.dismissDialog.
 */
package com.quaralix.eludriver.main;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    private static final DialogDismissListener instance = new DialogDismissListener();

    private DialogDismissListener() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainPresenter.dismissDialog(dialogInterface, i);
    }
}
