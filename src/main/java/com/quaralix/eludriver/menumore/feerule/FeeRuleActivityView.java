/*
 * Joins the base view contract with the permission callbacks for the fare-rule screen.
 */
package com.quaralix.eludriver.menumore.feerule;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface FeeRuleActivityView extends BaseView, FcPermissionsCallbacks {
}
