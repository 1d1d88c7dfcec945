package com.quaralix.eludriver.menumore.history.fragment;

import com.zalnonix.ui.view.BaseListView;

interface HistoryFragView extends BaseListView {
    /**
     * 订单类型：1 已完成，2 已取消，0 全部
     */
    int getType();
}
