/*
 * Marks the change-password screen's view contract; it adds nothing to BaseView.
 */
package com.quaralix.eludriver.menu.modifypwd;

import com.zalnonix.ui.view.BaseView;

public interface ModifyPwdView extends BaseView {

}
