/*
 * Hosts the list screen: it supplies a vertical layout manager and the adapter, creates the
 * presenter, and sends every load to the presenter's loadList with the page and page size held by
 * the base list fragment. Refresh, load more, the first lazy load and the error retry all take
 * that same path.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;

public class ZhuanXianExecutionFrag extends BaseListFragFragment<ZhuanXianExecutionPresenter>
        implements ZhuanXianExecutionView {

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        // Gives a plain vertical list.
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        // The host activity is passed in so the adapter can resolve button colours.
        return new ZhuanXianExecutionAdapter(getmActivity());
    }

    @Override
    public ZhuanXianExecutionAdapter getAdapter() {
        // Narrows the base adapter so the presenter can call its listener setters through the view
        // interface.
        return (ZhuanXianExecutionAdapter) mAdapter;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return true;
    }

    @Override
    public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        // The page is read after the base refresh handler has run.
        getmViewModel().loadList(getPage(), getPageSize());
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        getmViewModel().loadList(getPage(), getPageSize());
    }

    @Override
    public ZhuanXianExecutionPresenter setmViewModel() {
        return new ZhuanXianExecutionPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle bundle) {
        // Attaches the adapter click listeners. The presenter skips this if the adapter is still
        // null.
        getmViewModel().bindListeners();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only when no data is present yet, and clears mFirstLoad after the request is sent.
        if (!isDataLoaded()) {
            showContent(0);
            getmViewModel().loadList(getPage(), getPageSize());
            mFirstLoad = false;
        }
    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        showContent(0);
        // The retry restarts from page 1, so a successful result replaces the rows instead of
        // appending.
        setPage(1);
        getmViewModel().loadList(getPage(), getPageSize());
    }


}
