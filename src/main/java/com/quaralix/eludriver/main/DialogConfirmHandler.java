/*
 * Button listener for a MaterialDialog that hands that same dialog to CarListCallback.goToAddCar
 * when the button is pressed. The owner and the dialog are fixed when the listener is built, so
 * the callback always receives the dialog this listener was made for.
 */
package com.quaralix.eludriver.main;

final class DialogConfirmHandler implements com.flyco.dialog.listener.OnBtnClickL {
    private final MainPresenter.CarListCallback owner;
    private final com.flyco.dialog.widget.MaterialDialog dialog;

    private DialogConfirmHandler(MainPresenter.CarListCallback owner, com.flyco.dialog.widget.MaterialDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public static com.flyco.dialog.listener.OnBtnClickL lambdaFactory$(MainPresenter.CarListCallback owner, com.flyco.dialog.widget.MaterialDialog dialog) {
        return new DialogConfirmHandler(owner, dialog);
    }

    @Override
    public void onBtnClick() {
        this.owner.goToAddCar(this.dialog);
    }
}
