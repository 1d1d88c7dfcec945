/*
 * Paged list of withdrawal records. It gives BaseListActivity a linear layout and a RecordAdapter,
 * and turns pull-to-refresh off. On start it sets the title and a page size of 20, then has
 * RecordViewModel load the current page. Load-more and the error view's retry both call
 * loadRecords with the activity's page and page size.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.record;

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

public class RecordActivity extends BaseListActivity implements RecordView{

    @Override
    protected BasePresenter initListViewModel() {
        return createRecordViewModel();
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
        // The page comes from getPage after super returns. If the load fails, RecordViewModel's
        // onError steps it back by one.
        super.onRecyclerLoadMore();
        ((RecordViewModel) getmViewModel()).loadRecords(getPage(),getPageSize());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new RecordAdapter();
    }

    protected RecordViewModel createRecordViewModel(){
        return new RecordViewModel(mListBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.withdraw_record);
        showContent(0);
        setPageSize(20);
        ((RecordViewModel) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View v) {
        super.errorRefresh(v);
        // Retry resets to page 1, so RecordViewModel's success handler replaces the list instead
        // of appending to it.
        setPage(1);
        ((RecordViewModel) getmViewModel()).loadRecords(getPage(),getPageSize());
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, RecordActivity.class));
    }
}
