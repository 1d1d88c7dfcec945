/*
 * View contract for the reset-password screen; it adds nothing to BaseView.
 */
package com.quaralix.eludriver.loginabout.resetpwd;

import com.zalnonix.ui.view.BaseView;

interface ResetPwdView extends BaseView {
}
