/*
 * Radio-group listener that forwards each checked change, with the group and the newly checked id,
 * to the view model's onOtherAmountGroupChecked, holding no state beyond that view model.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.widget.RadioGroup;

final class BalanceModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final BalanceViewModel viewModel;

    private BalanceModeRadioListener(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static RadioGroup.OnCheckedChangeListener create(BalanceViewModel viewModel) {
        return new BalanceModeRadioListener(viewModel);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.viewModel.onOtherAmountGroupChecked(group, checkedId);
    }
}
