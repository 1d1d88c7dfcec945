package com.quaralix.eludriver.main;

/**
 * Button listener that only dismisses the MaterialDialog it was created with. It holds no other
 * state and calls nothing else.
 */
final class DialogDismissHandler implements com.flyco.dialog.listener.OnBtnClickL {
    private final com.flyco.dialog.widget.MaterialDialog dialog;

    private DialogDismissHandler(com.flyco.dialog.widget.MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static com.flyco.dialog.listener.OnBtnClickL lambdaFactory$(com.flyco.dialog.widget.MaterialDialog dialog) {
        return new DialogDismissHandler(dialog);
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
