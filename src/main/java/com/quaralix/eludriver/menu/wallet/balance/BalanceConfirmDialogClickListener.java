/*
 * Button handler for a MaterialDialog that hands that same dialog to the view model's
 * performRecharge, so the recharge starts when the user presses the button and the view model can
 * then act on the dialog.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class BalanceConfirmDialogClickListener implements OnBtnClickL {
    private final BalanceViewModel viewModel;
    private final MaterialDialog dialog;

    private BalanceConfirmDialogClickListener(BalanceViewModel viewModel, MaterialDialog dialog) {
        this.viewModel = viewModel;
        this.dialog = dialog;
    }

    public static OnBtnClickL create(BalanceViewModel viewModel, MaterialDialog dialog) {
        return new BalanceConfirmDialogClickListener(viewModel, dialog);
    }

    @Override
    public void onBtnClick() {
        this.viewModel.performRecharge(this.dialog);
    }
}
