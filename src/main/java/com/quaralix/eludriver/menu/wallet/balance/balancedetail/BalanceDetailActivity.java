/*
 * Screen that lists the wallet's account log as a paged list that grows only by loading more,
 * built on BaseListActivity. The base class asks it for the presenter, the layout manager and the
 * adapter. onActivityStart then sets the title and the content state and starts the first load
 * through the presenter's init. Later pages come from onRecyclerLoadMore, and a retry after an
 * error starts again at page 1. Both pass the activity's current page and page size to loadPage.
 */
package com.quaralix.eludriver.menu.wallet.balance.balancedetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.adapter.BalanceDetailAdapter;
import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

public class BalanceDetailActivity extends BaseListActivity implements BalanceDetailView {

    @Override
    protected BasePresenter initListViewModel() {
        return createPresenter();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new BalanceDetailAdapter();
    }

    @Override
    public boolean setRecyclerRefreshEnable() {//   无需下拉刷新
        return false;
    }

    @Override
    public void onRecyclerLoadMore() {
        // The page is read after the base handler has run, so any page change made there is the
        // page that gets requested.
        super.onRecyclerLoadMore();
        ((BalanceDetailPresenter) getmViewModel()).loadPage(getPage(), getPageSize());
    }

    /**
     * Builds the presenter with this activity's list binding and with this activity as its view,
     * so that presenter callbacks reach setRecyclerData, addRecyclerData and the page counter.
     */
    protected BalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenter(mListBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_balance_detail);
        showContent(0);
        ((BalanceDetailPresenter) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View view) {
        // After the base error handling, the request is retried from page 1, since a failed later
        // page has been stepped back and would be added twice.
        super.errorRefresh(view);
        setPage(1);
        ((BalanceDetailPresenter) getmViewModel()).loadPage(getPage(), getPageSize());
    }

    /**
     * Opens this screen from the given activity with an intent that carries no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BalanceDetailActivity.class);
        activity.startActivity(intent);
    }
}
