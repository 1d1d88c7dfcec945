/*
 * Marker view type for the pay password screen; it adds nothing to BaseActivityView.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.paypwd;

import com.zalnonix.ui.view.BaseActivityView;

public interface PayPwdView extends BaseActivityView {
}
