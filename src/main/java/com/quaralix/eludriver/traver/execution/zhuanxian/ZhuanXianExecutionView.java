/*
 * Adds the adapter getter that the presenter uses to attach click listeners.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian;

import com.zalnonix.ui.view.BaseListView;

interface ZhuanXianExecutionView extends BaseListView{
    ZhuanXianExecutionAdapter getAdapter();
}
