/*
 * Button listener that keeps a MainPresenter and a MaterialDialog and, on click, passes both to
 * the static MainPresenter.confirmDialog. It does not dismiss the dialog itself, and each factory
 * call creates a new instance.
 */
package com.quaralix.eludriver.main;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DialogShowClickListener implements OnBtnClickL {
    private final MainPresenter owner;
    private final MaterialDialog dialog;

    private DialogShowClickListener(MainPresenter mainPresenter, MaterialDialog materialDialog) {
        this.owner = mainPresenter;
        this.dialog = materialDialog;
    }

    public static OnBtnClickL lambdaFactory$(MainPresenter mainPresenter, MaterialDialog materialDialog) {
        return new DialogShowClickListener(mainPresenter, materialDialog);
    }

    @Override
    public void onBtnClick() {
        MainPresenter.confirmDialog(this.owner, this.dialog);
    }
}
