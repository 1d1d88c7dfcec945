package com.zalnonix.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnonix.ui.R;
import com.zalnonix.ui.binding.ActivityBaseHeaderBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

/**
 * Base activity of a page with a large header above the content, both in one scroll view
 * (activity_base_header). The toolbar lies over the header; its background fades in as the page
 * scrolls past the header. The page has no error or loading page: loading shows the dialog.
 *
 * @param <B> binding of the subclass content layout
 * @param <V> view the subclass implements
 * @param <P> presenter of the page
 */
public abstract class BaseHeaderActivity<B extends ViewDataBinding, V, P extends BasePresenter>
        extends BaseMvvmActivity implements BaseView {

    protected ActivityBaseHeaderBinding mBaseBinding;
    protected ViewDataBinding mHeaderBinding;
    protected B mBinding;

    private P mViewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_header);
        if (setHeaderResId() != 0) {
            mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), setHeaderResId(), mBaseBinding.flHeader, true);
        }
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), mBaseBinding.flContent, true);

        setActionBarBean((String) null);
        setErrorBean((String) null);
        mBaseBinding.setActionbarBean(actionBarBean);

        initViews();
        mViewModel = (P) initViewModel();
        onActivityStart(savedInstanceState);
    }

    /**
     * 内容布局
     */
    protected abstract int getLayoutId();

    /**
     * 头部布局，0 表示没有
     */
    protected int setHeaderResId() {
        return 0;
    }

    protected abstract BasePresenter initViewModel();

    public abstract void onActivityStart(Bundle savedInstanceState);

    /**
     * Wires the toolbar buttons and the scroll listener. Subclasses that override it call super.
     */
    protected void initViews() {
        mBaseBinding.toolbarHeader.toolbar.ivLeft.setOnClickListener(BaseHeaderActivityCClickListener.create(this));
        mBaseBinding.toolbarHeader.toolbar.ivRight.setOnClickListener(BaseHeaderActivityBClickListener.create(this));
        mBaseBinding.scrollView.setOnScrollChangeListener(BaseHeaderScrollListener.create(this));
    }

    public P getmViewModel() {
        return mViewModel;
    }

    protected void onLeftClick(View view) {
        onBackPressed();
    }

    protected void onRightClick(View view) {
    }

    /**
     * The toolbar background goes from clear at the top to solid once the header has scrolled
     * under the toolbar.
     */
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int range = mBaseBinding.flHeader.getHeight() - mBaseBinding.toolbarHeader.getRoot().getHeight();
        float alpha = range <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) range));
        mBaseBinding.toolbarHeader.vToolbarBg.setAlpha(alpha);
    }

    public void showToolbar(boolean isShow) {
        mBaseBinding.toolbarHeader.getRoot().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public AppCompatActivity getmActivity() {
        return this;
    }

    /**
     * @param what 0 显示加载框, 2 隐藏加载框并提示加载失败, 其他 隐藏加载框
     */
    @Override
    public void showContent(int what) {
        showLoading(what == 0);
        if (what == 2 && errorBean != null) {
            showTip(errorBean.getMsg());
        }
    }

    @Override
    public void showTip(String tip) {
        showTip(mBaseBinding.flContent, tip);
    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress(boolean isShow, int type) {
        showLoading(isShow);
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
        showNetworkSnackbar(mBaseBinding.flContent, isConnected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.unBind();
        }
    }
}
