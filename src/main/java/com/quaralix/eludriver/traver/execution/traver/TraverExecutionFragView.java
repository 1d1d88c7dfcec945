/*
 * View contract for the trip list, adding the adapter access the presenter needs to attach
 * listeners.
 */
package com.quaralix.eludriver.traver.execution.traver;

import com.zalnonix.ui.view.BaseListFragView;

interface TraverExecutionFragView extends BaseListFragView {
    TraverExecutionAdapter getAdapter();
}
