/*
 * Marker view type for the referee list; it adds nothing to BaseListView.
 */
package com.quaralix.eludriver.menu.tuijian.referee;

import com.zalnonix.ui.view.BaseListView;

public interface RefereeView extends BaseListView {
}
