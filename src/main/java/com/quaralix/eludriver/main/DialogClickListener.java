/*
 * Android dialog click listener that forwards the dialog and the clicked button index to the
 * captured MainPresenter's onDialogClick; each factory call makes a new instance.
 */
package com.quaralix.eludriver.main;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private final MainPresenter owner;

    private DialogClickListener(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(MainPresenter mainPresenter) {
        return new DialogClickListener(mainPresenter);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.onDialogClick(dialogInterface, i);
    }
}
