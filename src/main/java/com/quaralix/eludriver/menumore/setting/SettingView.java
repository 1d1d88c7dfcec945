/*
 * Declares an empty interface that only extends BaseView, adding no members.
 */
package com.quaralix.eludriver.menumore.setting;

import com.zalnonix.ui.view.BaseView;

public interface SettingView extends BaseView {
}
