/*
 * Radio-group listener that forwards each checked change, with the group and the newly checked id,
 * to the view model's onAmountGroupChecked, holding no state beyond that view model.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.widget.RadioGroup;

final class BalanceTypeRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final BalanceViewModel viewModel;

    private BalanceTypeRadioListener(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static RadioGroup.OnCheckedChangeListener create(BalanceViewModel viewModel) {
        return new BalanceTypeRadioListener(viewModel);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.viewModel.onAmountGroupChecked(group, checkedId);
    }
}
