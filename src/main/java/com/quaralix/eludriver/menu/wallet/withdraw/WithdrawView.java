/*
 * Marker interface for the withdraw screen; it adds nothing to BaseActivityView.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import com.zalnonix.ui.view.BaseActivityView;

public interface WithdrawView extends BaseActivityView {
}
