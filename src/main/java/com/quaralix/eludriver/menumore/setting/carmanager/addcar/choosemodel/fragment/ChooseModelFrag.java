/*
 * Paged list screen for picking a car model under one brand, optionally filtered by a keyword. The
 * fragment holds brandId and keyword. The first lazy load, each load-more and each search pass
 * them, with the current page and page size, to ChooseModelPresenter.loadModels, which replaces or
 * appends list data. onFragStart calls the presenter's init so that row taps return the chosen
 * model.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.EmptyUtils;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;
import com.zalnonix.utils.LogUtils;

public class ChooseModelFrag extends BaseListFragFragment<ChooseModelPresenter> implements ChooseModelView {

    /**
     * Zero means no brand yet: lazyLoad issues no request until setBrandId supplies a non-zero id.
     */
    int brandId;
    String keyword;

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ChooseModelAdapter();
    }

    @Override
    public ChooseModelAdapter getAdapter() {
        return (ChooseModelAdapter) mAdapter;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        // Pull-to-refresh is off, so load-more is the only way past the first page, and it reuses
        // the current brand and keyword.
        getmViewModel().loadModels(getPage(), getPageSize(), brandId, keyword);
    }

    @Override
    public ChooseModelPresenter setmViewModel() {
        return new ChooseModelPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceStatue) {
        getmViewModel().init();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (canNotLoad()) {
            LogUtils.i("canNotLoad");
        } else {
            if (brandId != 0) {
                showContent(0);
                getmViewModel().loadModels(getPage(), getPageSize(), brandId, keyword);
                isPrepared = false;
            }
        }
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
        LogUtils.i("setBrandId");
        lazyLoad();
    }

    @Override
    public int getBrandId() {
        return brandId;
    }

    public void onSearch(String keyword) {
        // The page resets to 1 unless both old and new keywords are non-empty and equal. For
        // example, "A" after "A" keeps the page, while "A" after "B", or any empty keyword,
        // restarts at 1. The presenter then replaces the list instead of appending to it.
        if (!(EmptyUtils.isNotEmpty(this.keyword) && EmptyUtils.isNotEmpty(keyword) && this.keyword.equals(keyword))) {
            //搜索词改变时从第一页开始
            setPage(1);
        }
        this.keyword = keyword;
        showContent(0);
        getmViewModel().loadModels(getPage(), getPageSize(), brandId, this.keyword);
    }
}
