/*
 * Drives a pull-to-refresh, load-more list. onCreateView binds the page beans and wires the
 * XRecyclerView to the adapter, layout manager and flags the subclass supplies, and
 * onActivityCreated creates the presenter and makes the first lazyLoad attempt. Refresh and
 * load-more gestures move a page counter exposed through getPage. Loaded data comes back through
 * setRecyclerData or addRecyclerData, which compare the page length with pageSize to turn
 * load-more off. The same 0/1/2 state codes as BaseFragment switch between the list, the loading
 * page and the error page.
 */
package com.zalnonix.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonix.ui.R;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.binding.BaseContentListBinding;
import com.zalnonix.ui.binding.FragBaseListBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Base fragment of a paged list (frag_base_list), loaded lazily: the first load happens when the
 * fragment is both prepared and visible. Subclasses load in lazyLoad when canNotLoad is false and
 * then clear mFirstLoad. Pages count from 1.
 *
 * @param <P> presenter of the list
 */
public abstract class BaseListFragFragment<P extends BasePresenter>
        extends BaseMvvmFragment implements BaseListView {

    protected FragBaseListBinding mBinding;
    protected BaseRecyclerViewAdapter mAdapter;
    //是否还未加载过数据
    protected boolean mFirstLoad = true;

    private P mViewModel;
    private int page = 1;
    /**
     * Also the threshold for the end of the list: a page with fewer items turns load-more off.
     */
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragBaseListBinding.inflate(inflater, container, false);
        initPageBeans();
        mBinding.setError(errorBean);
        mBinding.setLoad(loadBean);
        // Runs before onActivityCreated, so the adapter and layout manager factories are called
        // while getmViewModel still returns null.
        initView();
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = setmViewModel();
        isPrepared = true;
        onFragStart(savedInstanceState);
        lazyLoad();
    }

    /**
     * 创建 presenter，在 onFragStart 之前调用
     */
    public abstract P setmViewModel();

    public abstract BaseRecyclerViewAdapter setRecyclerViewAdapter();

    public abstract RecyclerView.LayoutManager setRecyclerViewLayoutManager();

    /**
     * 是否可以下拉刷新
     */
    public abstract boolean setRecyclerRefreshEnable();

    /**
     * 是否可以加载更多
     */
    public boolean setRecyclerLoadMoreEnable() {
        return true;
    }

    @Override
    public int setContentResId() {
        return R.layout.frag_base_list;
    }

    private void initView() {
        mBinding.layoutContent.llError.setOnClickListener(this::errorRefresh);

        XRecyclerView recyclerView = mBinding.layoutContent.recyclerView;
        recyclerView.setLayoutManager(setRecyclerViewLayoutManager());
        mAdapter = setRecyclerViewAdapter();
        recyclerView.setAdapter(mAdapter);
        recyclerView.setPullRefreshEnabled(setRecyclerRefreshEnable());
        recyclerView.setLoadingMoreEnabled(setRecyclerLoadMoreEnable());
        // Both gestures go through the overridable methods below, so page is updated before a
        // subclass that calls super starts its request.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                onRecyclerRefresh();
            }

            @Override
            public void onLoadMore() {
                onRecyclerLoadMore();
            }
        });
    }

    /**
     * 下拉刷新，回到第一页。子类先调用 super 再加载
     */
    public void onRecyclerRefresh() {
        page = 1;
    }

    /**
     * 加载更多，页码加一。子类先调用 super 再加载
     */
    public void onRecyclerLoadMore() {
        // Example: after the first page, page is 1. A load-more makes it 2 before the subclass
        // requests.
        page++;
    }

    /**
     * 是否已加载过数据
     */
    protected boolean isDataLoaded() {
        return !mFirstLoad;
    }

    /**
     * True while the views are not ready, the fragment is hidden or the data is already loaded.
     */
    protected boolean canNotLoad() {
        // Example: after onActivityCreated in a visible fragment, isPrepared and isVisibleToUser
        // are true and mFirstLoad is still true, so this returns false and the first load may run.
        // Once the subclass clears mFirstLoad, it returns true.
        return !isPrepared || !isVisibleToUser || !mFirstLoad;
    }

    public P getmViewModel() {
        return mViewModel;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * A page shorter than the page size ends the list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setRecyclerData(List data) {
        mAdapter.setData(data);
        XRecyclerView recyclerView = getXRecyclerView();
        recyclerView.refreshComplete();
        // Example with pageSize 10: a page of 7 items, or null, marks no more. A full page of 10
        // sets it back to false, so a refresh turns load-more on again.
        recyclerView.setNoMore(data == null || data.size() < pageSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addRecyclerData(List data) {
        mAdapter.addAll(data);
        XRecyclerView recyclerView = getXRecyclerView();
        recyclerView.loadMoreComplete();
        // Only ever sets no-more. A full page leaves the earlier state, which setRecyclerData
        // resets on refresh.
        if (data == null || data.size() < pageSize) {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mBinding.layoutContent.recyclerView;
    }

    /**
     * @param what 0 加载中, 2 加载失败, 其他 显示列表
     */
    @Override
    public void showContent(int what) {
        BaseContentListBinding content = mBinding.layoutContent;
        // Same state codes as BaseFragment.showContent, applied to the recycler view instead of a
        // content frame.
        content.recyclerView.setVisibility(what == 0 || what == 2 ? View.INVISIBLE : View.VISIBLE);
        content.llError.setVisibility(what == 2 ? View.VISIBLE : View.GONE);
        content.layoutLoad.getRoot().setVisibility(what == 0 ? View.VISIBLE : View.GONE);
        toggleLoadingAnimation(what == 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the fragment is destroyed before onActivityCreated created the presenter.
        if (mViewModel != null) {
            mViewModel.unBind();
        }
    }
}
