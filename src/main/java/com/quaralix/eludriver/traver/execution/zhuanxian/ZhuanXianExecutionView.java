package com.quaralix.eludriver.traver.execution.zhuanxian;

import com.zalnonix.ui.view.BaseView;

/**
 * Lets the presenter reach the list adapter to attach its click listeners.
 */
interface ZhuanXianExecutionView extends BaseView{
    ZhuanXianExecutionAdapter getAdapter();
}
