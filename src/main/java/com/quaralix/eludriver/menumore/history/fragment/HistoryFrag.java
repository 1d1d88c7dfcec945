/*
 * One refreshable list of order history for a single order type. newInstance puts the type in the
 * arguments, and onFragStart reads it back into a field. getType hands it to HistoryFragPresenter
 * each time the list loads: on the first lazy load, on pull-to-refresh and on retry after an
 * error.
 */
package com.quaralix.eludriver.menumore.history.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;

/**
 * 一种订单类型的历史列表，类型由 newInstance 传入
 */
public class HistoryFrag extends BaseListFragFragment<HistoryFragPresenter> implements HistoryFragView {
    private int type;

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new HistoryAdapter();
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return true;
    }

    /**
     * 接口一次返回全部记录，不分页
     */
    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override
    public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        getmViewModel().loadHistory(getType());
    }

    @Override
    public HistoryFragPresenter setmViewModel() {
        return new HistoryFragPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; a missing type key reads as 0.
        type = getArguments().getInt("type");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only while the base class reports no data, and mFirstLoad is cleared once the
        // request is sent.
        if (!isDataLoaded()) {
            showContent(0);
            getmViewModel().loadHistory(getType());
            mFirstLoad = false;
        }
    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        showContent(0);
        getmViewModel().loadHistory(getType());
    }

    @Override
    public int getType() {
        return type;
    }

    public static HistoryFrag newInstance(int type) {
        Bundle bundle = new Bundle();
        HistoryFrag frag = new HistoryFrag();
        // This key must match the one onFragStart reads.
        bundle.putInt("type", type);
        frag.setArguments(bundle);
        return frag;
    }
}
