/*
 * Parameterless Rx action that asks the view model to submit a recharge each time it is called;
 * the factory exposes it only as Action0.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import rx.functions.Action0;

final class BalanceReloadAction implements Action0 {
    private final BalanceViewModel viewModel;

    private BalanceReloadAction(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action0 create(BalanceViewModel viewModel) {
        return new BalanceReloadAction(viewModel);
    }

    @Override
    public void call() {
        this.viewModel.submitRecharge();
    }
}
