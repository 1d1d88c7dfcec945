/*
 * Builds a paged list page on activity_base_list. onCreate binds the layout and creates the
 * default action bar, error and load beans. initView then wires the title bar, the error page and
 * the XRecyclerView from the subclass hooks, and only after that do initListViewModel and
 * onActivityStart run. Pull-to-refresh resets page to 1 and load-more adds one; the subclass then
 * loads that page and passes it to setRecyclerData or addRecyclerData, which close the list when a
 * page is shorter than pageSize. showContent switches between the list, the loading page and the
 * error page.
 */
package com.zalnonix.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnonix.ui.R;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.xrecyclerview.XRecyclerView;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * Base activity of a paged list page (activity_base_list): the library's action bar over a
 * pull-to-refresh, load-more list with error and loading pages. The subclass gives the adapter,
 * the layout manager and its presenter; pages count from 1.
 */
public abstract class BaseListActivity extends BaseMvvmActivity implements BaseListView {

    protected ActivityBaseListBinding mListBinding;
    protected BaseRecyclerViewAdapter mAdapter;

    /**
     * Kept so onDestroy can unbind it; if initListViewModel returns null, unBind is skipped.
     */
    private BasePresenter mViewModel;
    private int page = 1;
    /**
     * Set from the inherited defaultPageSize at construction; setPageSize changes the size that
     * marks the last page.
     */
    private int pageSize = defaultPageSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_list);

        // The beans are created before the binding is given them on the lines below.
        setActionBarBean((String) null);
        setErrorBean((String) null);
        setLoadBean(new LoadBean(null, null));
        mListBinding.setActionbarBean(actionBarBean);
        mListBinding.setError(errorBean);
        mListBinding.setLoad(loadBean);

        // initView runs the adapter and layout-manager hooks before the presenter exists, so those
        // hooks would get null from getmViewModel; onActivityStart comes last and gets the
        // presenter.
        initView();
        mViewModel = initListViewModel();
        onActivityStart(savedInstanceState);
    }

    /**
     * 创建 presenter，在 onActivityStart 之前调用
     */
    protected abstract BasePresenter initListViewModel();

    /**
     * 页面初始化
     */
    public abstract void onActivityStart(Bundle savedInstanceState);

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

    /**
     * Wires the title bar, the error page and the list. Subclasses that override it call super.
     */
    protected void initView() {
        mListBinding.actionBar.ivLeft.setOnClickListener(BaseListActivityGClickListener.create(this));
        mListBinding.actionBar.tvRight.setOnClickListener(BaseListActivityEClickListener.create(this));
        mListBinding.ivRight.setOnClickListener(BaseListActivityFClickListener.create(this));
        mListBinding.llError.setOnClickListener(BaseListActivityDClickListener.create(this));

        XRecyclerView recyclerView = mListBinding.recyclerView;
        recyclerView.setLayoutManager(setRecyclerViewLayoutManager());
        mAdapter = setRecyclerViewAdapter();
        recyclerView.setAdapter(mAdapter);
        // The enable hooks are read once here; to change them later, call the XRecyclerView
        // setters through getXRecyclerView.
        recyclerView.setPullRefreshEnabled(setRecyclerRefreshEnable());
        recyclerView.setLoadingMoreEnabled(setRecyclerLoadMoreEnable());
        // Both gestures go to overridable methods, so an override must call super or page stops
        // tracking the list.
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
        // Example: after two load-mores page is 3; a refresh sets it back to 1 before the subclass
        // asks for data.
        page = 1;
    }

    /**
     * 加载更多，页码加一。子类先调用 super 再加载
     */
    public void onRecyclerLoadMore() {
        // Example: page 1 becomes 2, so the request the subclass makes after super asks for the
        // second page.
        page++;
    }

    public BasePresenter getmViewModel() {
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
        // With pageSize 20, a full page of 20 passes false, which also lifts an earlier
        // end-of-list state; 12 items or a null list passes true.
        recyclerView.setNoMore(data == null || data.size() < pageSize);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void addRecyclerData(List data) {
        mAdapter.addAll(data);
        XRecyclerView recyclerView = getXRecyclerView();
        recyclerView.loadMoreComplete();
        // Only ever sets the end state, never clears it, so once reached it stays until
        // setRecyclerData gets a full page.
        if (data == null || data.size() < pageSize) {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mListBinding.recyclerView;
    }

    protected void onLeftClick(View view) {
        onBackPressed();
    }

    protected void onRightClick(View view) {
    }

    protected void onRightTextClick(View view) {
    }

    protected void onErrorClick(View view) {
        errorRefresh(view);
    }

    public void showToolbar(boolean isShow) {
        mListBinding.rlActionBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public AppCompatActivity getmActivity() {
        return this;
    }

    /**
     * @param what 0 加载中, 2 加载失败, 其他 显示列表
     */
    @Override
    public void showContent(int what) {
        // INVISIBLE keeps the list laid out under the loading or error page; any what besides 0
        // and 2, such as 1, shows the list and hides both pages.
        mListBinding.recyclerView.setVisibility(what == 0 || what == 2 ? View.INVISIBLE : View.VISIBLE);
        mListBinding.llError.setVisibility(what == 2 ? View.VISIBLE : View.GONE);
        mListBinding.layoutLoad.getRoot().setVisibility(what == 0 ? View.VISIBLE : View.GONE);
        toggleLoadingAnimation(what == 0);
    }

    @Override
    public void showTip(String tip) {
        showTip(mListBinding.layoutContent, tip);
    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(boolean isShow, int type) {
        if (type == 1) {
            // Type 1 uses the loading page: showing maps to what 0, hiding to what 1, which
            // reveals the list; every other type goes to showLoading.
            showContent(isShow ? 0 : 1);
        } else {
            showLoading(isShow);
        }
    }

    @Override
    public void errorRefresh(View view) {
    }

    @Override
    public void noAuth() {
        showToast("登录已失效，请重新登录");
    }

    @Override
    public void onNetChange(boolean isConnected) {
        showNetworkSnackbar(mListBinding.layoutContent, isConnected);
    }

    private void toggleLoadingAnimation(boolean isRun) {
        if (isRun) {
            if (loadBean != null && loadBean.getImg() instanceof AnimationDrawable) {
                // Only a soft reference is held, so stopping checks for null and does nothing once
                // it has been cleared; a load image that is not an AnimationDrawable starts
                // nothing.
                loadingAnimation = new SoftReference<>((AnimationDrawable) loadBean.getImg());
                loadingAnimation.get().start();
            }
        } else if (loadingAnimation != null && loadingAnimation.get() != null) {
            loadingAnimation.get().stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.unBind();
        }
    }
}
