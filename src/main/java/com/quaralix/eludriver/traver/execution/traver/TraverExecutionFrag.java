/*
 * Shows the in-progress trip list with pull-to-refresh. It builds the adapter and presenter, and
 * onFragStart calls the presenter's init to attach click listeners. Every load goes to
 * loadTraverList with the current page, the page size and type 2: the first lazy load, refresh,
 * load more, and retry after an error.
 */
package com.quaralix.eludriver.traver.execution.traver;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;

public class TraverExecutionFrag extends BaseListFragFragment<TraverExecutionFragPresenter>implements TraverExecutionFragView {
    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new TraverExecutionAdapter(getmActivity());
    }

    @Override
    public TraverExecutionAdapter getAdapter() {
        // The presenter calls this to reach the adapter and attach its listeners.
        return (TraverExecutionAdapter) mAdapter;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return true;
    }

    @Override
    public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        getmViewModel().loadTraverList(getPage(), getPageSize(), 2);
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        getmViewModel().loadTraverList(getPage(), getPageSize(), 2);
    }

    @Override
    public TraverExecutionFragPresenter setmViewModel() {
        return new TraverExecutionFragPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        // init attaches listeners only if getAdapter() is already non-null here.
        getmViewModel().init();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Runs once while no data is loaded; mFirstLoad is cleared as soon as the request is
        // issued, before any response arrives.
        if (!isDataLoaded()) {
            showContent(0);
            getmViewModel().loadTraverList(getPage(), getPageSize(), 2);
            mFirstLoad = false;
        }
    }

    @Override
    public void errorRefresh(View v) {
        super.errorRefresh(v);
        // Unlike refresh, the retry itself resets to page 1 before loading, so it always restarts
        // the list.
        showContent(0);
        setPage(1);
        getmViewModel().loadTraverList(getPage(), getPageSize(), 2);
    }
}
