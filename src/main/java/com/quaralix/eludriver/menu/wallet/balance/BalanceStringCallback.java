/*
 * Rx callback that passes each emitted value to the view model's onCustomAmountEntered, so every
 * value must be a String or null to survive the cast.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import rx.functions.Action1;

final class BalanceStringCallback implements Action1 {
    private final BalanceViewModel viewModel;

    private BalanceStringCallback(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static Action1 create(BalanceViewModel viewModel) {
        return new BalanceStringCallback(viewModel);
    }

    @Override
    public void call(Object value) {
        this.viewModel.onCustomAmountEntered((String)value);
    }
}
