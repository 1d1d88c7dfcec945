/*
 * Marker view type for the statistics screen; adds nothing to BaseView.
 */
package com.quaralix.eludriver.menumore.statistics;

import com.zalnonix.ui.view.BaseView;

public interface StatisticsView extends BaseView {
}
