/*
 * Marker view type for the wallet screen, adding nothing to BaseActivityView.
 */
package com.quaralix.eludriver.menu.wallet;

import com.zalnonix.ui.view.BaseActivityView;

public interface WalletView extends BaseActivityView {
}
