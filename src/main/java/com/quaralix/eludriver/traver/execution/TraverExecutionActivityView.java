/*
 * Marker view contract for the trip-execution activity, adding nothing to BaseActivityView.
 */
package com.quaralix.eludriver.traver.execution;

import com.zalnonix.ui.view.BaseActivityView;

interface TraverExecutionActivityView extends BaseActivityView {

}
