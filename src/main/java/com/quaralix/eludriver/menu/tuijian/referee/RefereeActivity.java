/*
 * Shows a paged list of referees in a RecyclerView, with RefereeViewModel fetching each page and
 * RefereeAdapter drawing each row. The base list activity asks this class for its presenter,
 * layout manager and adapter. onActivityStart then sets the title and a page size of 20, and
 * starts the first load through the view model's init. Later pages come from onRecyclerLoadMore,
 * and errorRefresh reloads from page 1. Both pass the activity's own page and page size, so paging
 * state lives on this view and the view model reads it from here.
 */
package com.quaralix.eludriver.menu.tuijian.referee;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * @desction:我的推荐人
 */
public class RefereeActivity extends BaseListActivity implements RefereeView {
    @Override
    protected BasePresenter initListViewModel() {
        return createViewModel();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        // Pull-to-refresh is turned off, so besides load-more the list is reloaded through
        // errorRefresh.
        return false;
    }

    @Override
    public void onRecyclerLoadMore() {
        // The base handler runs first, so any page change it makes is already visible to getPage()
        // on the next line.
        super.onRecyclerLoadMore();
        ((RefereeViewModel) getmViewModel()).loadReferees(getPage(), getPageSize());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new RefereeAdapter(getmActivity());
    }

    protected RefereeViewModel createViewModel() {
        // mListBinding comes from the base list activity. Passing this as the view lets the view
        // model read paging state and push data back.
        return new RefereeViewModel(mListBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_tuijian_person);
        showContent(0);
        // The page size must be set before init(), because init reads getPageSize() for the first
        // request.
        setPageSize(20);
        ((RefereeViewModel) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View v) {
        super.errorRefresh(v);
        // Resetting to page 1 makes the view model's success handler replace the list instead of
        // appending, since it checks page <= 1.
        setPage(1);
        ((RefereeViewModel) getmViewModel()).loadReferees(getPage(), getPageSize());
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RefereeActivity.class);
        activity.startActivity(intent);
    }
}
