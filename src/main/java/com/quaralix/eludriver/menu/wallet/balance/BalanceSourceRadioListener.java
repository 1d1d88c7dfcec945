/*
 * Radio-group listener that forwards each checked change, with the group and the newly checked id,
 * to the view model's onPayTypeChecked, holding no state beyond that view model.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.widget.RadioGroup;

final class BalanceSourceRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final BalanceViewModel viewModel;

    private BalanceSourceRadioListener(BalanceViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static RadioGroup.OnCheckedChangeListener create(BalanceViewModel viewModel) {
        return new BalanceSourceRadioListener(viewModel);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.viewModel.onPayTypeChecked(group, checkedId);
    }
}
