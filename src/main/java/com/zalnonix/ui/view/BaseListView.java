package com.zalnonix.ui.view;

import com.zalnonix.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * View of a paged list. Pages count from 1.
 */
public interface BaseListView extends BaseView {

    int getPage();

    void setPage(int page);

    int getPageSize();

    void setPageSize(int pageSize);

    /**
     * 设置列表数据，null 清空列表
     */
    void setRecyclerData(List data);

    /**
     * 追加一页数据
     */
    void addRecyclerData(List data);

    XRecyclerView getXRecyclerView();
}
