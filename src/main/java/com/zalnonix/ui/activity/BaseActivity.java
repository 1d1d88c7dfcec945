package com.zalnonix.ui.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.ui.binding.ActivityBaseBinding;
import com.zalnonix.ui.binding.BaseContentBinding;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

import java.lang.ref.SoftReference;

/**
 * Base activity of a page with the library's action bar, error page and loading page around the
 * subclass layout (activity_base). The subclass gives its layout and its presenter; onCreate
 * binds both and then calls onActivityStart.
 *
 * @param <B> binding of the subclass layout
 * @param <V> view the subclass implements
 * @param <P> presenter of the page
 */
public abstract class BaseActivity<B extends ViewDataBinding, V, P extends BasePresenter>
        extends BaseMvvmActivity implements BaseView {

    //页面框架：标题栏、内容、错误页、加载页
    protected ActivityBaseBinding mBaseBinding;
    //子类布局
    protected B mBinding;

    private P mViewModel;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        initStatusBar();
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), mBaseBinding.layoutContent.flContent, true);

        // Default title bar, error page and loading page. Later setActionBarBean calls change
        // these same beans, and the bindings follow them.
        setActionBarBean((String) null);
        setErrorBean((String) null);
        setLoadBean(new LoadBean(null, null));
        mBaseBinding.setActionbarBean(actionBarBean);
        mBaseBinding.setError(errorBean);
        mBaseBinding.setLoad(loadBean);

        initViews();
        mViewModel = (P) initViewModel();
        onActivityStart(savedInstanceState);
    }

    /**
     * 子类布局
     */
    protected abstract int getLayoutId();

    /**
     * 创建 presenter，在 onActivityStart 之前调用
     */
    protected abstract BasePresenter initViewModel();

    /**
     * 页面初始化
     */
    public abstract void onActivityStart(Bundle savedInstanceState);

    /**
     * 状态栏，默认与标题栏同色
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(0xFF1976D2);
        }
    }

    /**
     * Wires the title bar buttons and the error page. Subclasses that override it call super.
     */
    protected void initViews() {
        mBaseBinding.actionBar.ivLeft.setOnClickListener(BaseActivityGClickListener.create(this));
        mBaseBinding.actionBar.tvRight.setOnClickListener(BaseActivityEClickListener.create(this));
        mBaseBinding.ivRight.setOnClickListener(BaseActivityFClickListener.create(this));
        mBaseBinding.layoutContent.llError.setOnClickListener(BaseActivityDClickListener.create(this));
    }

    public P getmViewModel() {
        return mViewModel;
    }

    /**
     * 标题栏左侧按钮，默认返回
     */
    protected void onLeftClick(View view) {
        onBackPressed();
    }

    /**
     * 标题栏右侧图标
     */
    protected void onRightClick(View view) {
    }

    /**
     * 标题栏右侧文字
     */
    protected void onRightTextClick(View view) {
    }

    /**
     * 错误页面点击
     */
    protected void onErrorClick(View view) {
        errorRefresh(view);
    }

    /**
     * 是否显示标题栏
     */
    public void showToolbar(boolean isShow) {
        mBaseBinding.rlActionBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public AppCompatActivity getmActivity() {
        return this;
    }

    /**
     * @param what 0 加载中, 2 加载失败, 其他 显示内容
     */
    @Override
    public void showContent(int what) {
        BaseContentBinding content = mBaseBinding.layoutContent;
        // The content stays laid out under the loading and error pages.
        content.flContent.setVisibility(what == 0 || what == 2 ? View.INVISIBLE : View.VISIBLE);
        content.llError.setVisibility(what == 2 ? View.VISIBLE : View.GONE);
        content.layoutLoad.getRoot().setVisibility(what == 0 ? View.VISIBLE : View.GONE);
        toggleLoadingAnimation(what == 0);
    }

    @Override
    public void showTip(String tip) {
        showTip(mBaseBinding.layoutContent.getRoot(), tip);
    }

    @Override
    public void showToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param type 0 加载对话框, 1 加载页面（隐藏时显示内容）
     */
    @Override
    public void showProgress(boolean isShow, int type) {
        if (type == 1) {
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
        showNetworkSnackbar(mBaseBinding.layoutContent.getRoot(), isConnected);
    }

    private void toggleLoadingAnimation(boolean isRun) {
        if (isRun) {
            if (loadBean != null && loadBean.getImg() instanceof AnimationDrawable) {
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
