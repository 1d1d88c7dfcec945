/*
 * Marks the rebate screen's view contract; it adds nothing to BaseListView.
 */
package com.quaralix.eludriver.menu.fanli;

import com.zalnonix.ui.view.BaseListView;

public interface FanLiView extends BaseListView {

}
