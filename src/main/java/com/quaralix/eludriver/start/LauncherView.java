/*
 * Launcher view contract; it adds no members to BaseView.
 */
package com.quaralix.eludriver.start;

import com.zalnonix.ui.view.BaseView;

interface LauncherView extends BaseView {
}
