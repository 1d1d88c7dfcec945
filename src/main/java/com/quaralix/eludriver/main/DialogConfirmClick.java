/*
 * Button listener that binds a ReservationReminderCallback to one MaterialDialog. On click it
 * calls the static ReservationReminderCallback.onDialogConfirm with both, so the callback's code
 * decides what confirming that dialog does. The factory returns a new listener on each call.
 */
package com.quaralix.eludriver.main;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class DialogConfirmClick implements OnBtnClickL {
    private final ReservationReminderCallback owner;
    private final MaterialDialog dialog;

    private DialogConfirmClick(ReservationReminderCallback reservationReminderCallback, MaterialDialog materialDialog) {
        this.owner = reservationReminderCallback;
        this.dialog = materialDialog;
    }

    public static OnBtnClickL lambdaFactory$(ReservationReminderCallback reservationReminderCallback, MaterialDialog materialDialog) {
        return new DialogConfirmClick(reservationReminderCallback, materialDialog);
    }

    @Override
    public void onBtnClick() {
        ReservationReminderCallback.onDialogConfirm(this.owner, this.dialog);
    }
}
