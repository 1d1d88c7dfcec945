/*
 * Shows the rebate list page: a paged linear list whose rows come from FanLiAdapter and whose data
 * comes from FanLiPresenter. Pull-to-refresh is off, so pages arrive only through load-more and
 * the error-retry path. Both pass the current page and page size to the presenter's loadPage.
 */
package com.quaralix.eludriver.menu.fanli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

public class FanLiActivity extends BaseListActivity implements FanLiView {

    @Override
    protected BasePresenter initListViewModel() {
        return createPresenter();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        ((FanLiPresenter) getmViewModel()).loadPage(getPage(),getPageSize());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new FanLiAdapter();
    }

    protected FanLiPresenter createPresenter() {
        return new FanLiPresenter(mListBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("我的返利");
        showContent(0);
        // Must be set before initData, because initData reads getPageSize to request the first
        // page.
        setPageSize(20);
        ((FanLiPresenter) getmViewModel()).initData();
    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        // Retry restarts from page 1, so the presenter's success path replaces the list instead of
        // appending to it.
        setPage(1);
        ((FanLiPresenter) getmViewModel()).loadPage(getPage(),getPageSize());
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, FanLiActivity.class));
    }
}
