/*
 * The contract for the identity screen; it adds nothing to the base activity view.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import com.zalnonix.ui.view.BaseActivityView;

public interface IdentityView extends BaseActivityView {
}
