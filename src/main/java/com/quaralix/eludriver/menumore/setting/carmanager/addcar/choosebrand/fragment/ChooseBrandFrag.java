/*
 * Shows the paged, searchable brand list and keeps the current search term, so the first load,
 * load-more, search and error retry all request the same filter. Pull-to-refresh is off. Paging
 * therefore moves forward only through load-more, and it returns to page one only through search
 * or retry. The view model chooses between replacing and appending rows from the page number.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;
import com.zalnonix.utils.LogUtils;

/**
 * 描述：选择汽车品牌
 */

public class ChooseBrandFrag extends BaseListFragFragment<ChooseBrandFragViewModel> implements ChooseBrandFragView {
    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        // Passes the current term so that later pages are filtered the same way as the first.
        getmViewModel().loadBrands(getPage(), getPageSize(),searchText);
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new BrandAdapter(getmActivity());
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        getmViewModel().init();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Returns before any request when canNotLoad is true, so mFirstLoad keeps its value and a
        // later lazyLoad can try again.
        if (canNotLoad()) {
            LogUtils.i("canNotLoad");
            return;
        }
        showContent(0);
        getmViewModel().loadBrands(getPage(), getPageSize(),searchText);
        mFirstLoad = false;
    }

    /**
     * Null until the first search; loadBrands sends an empty string in that case.
     */
    private String searchText;

    public void onSearch(String search) {
        // 每次搜索都从第一页重新加载
        setPage(1);
        // With the page at 1, the result replaces the list instead of being appended to the old
        // term's rows.
        searchText = search;
        showContent(0);
        getmViewModel().loadBrands(getPage(), getPageSize(),searchText);
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public BrandAdapter getAdapter() {
        return (BrandAdapter) mAdapter;
    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        showContent(0);
        // Retries from page 1 with the same term: onError has stepped a failed later page back
        // by one, so retrying that page would add its rows twice.
        setPage(1);
        getmViewModel().loadBrands(getPage(), getPageSize(),searchText);
    }

    @Override
    public ChooseBrandFragViewModel setmViewModel() {
        return new ChooseBrandFragViewModel(mBinding,this);
    }
}
