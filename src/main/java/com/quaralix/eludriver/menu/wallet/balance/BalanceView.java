/*
 * Marker view type for the balance screen, adding nothing to BaseActivityView.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import com.zalnonix.ui.view.BaseActivityView;

public interface BalanceView extends BaseActivityView {
}
