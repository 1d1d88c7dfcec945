/*
 * Shares the page machinery of the app's fragments: lazy loading driven by the visibility hint and
 * the isPrepared flag, a lazily created progress dialog, the error and loading beans with the
 * loading animation, a network bar, and tips and toasts. An observer's LoadView calls land here:
 * showProgress with type 1 switches the subclass's page through showContent, and any other type
 * uses the dialog. onDestroy dismisses the dialog and stops the animation.
 */
package com.zalnonix.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.ui.binding.DialogNetChangeBinding;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.NetworkUtils;

import java.lang.ref.SoftReference;

/**
 * Base fragment for MVVM pages: lazy loading, the loading dialog, the error and loading page
 * beans and the network bar. Subclasses set isPrepared once their views and presenter exist and
 * then call lazyLoad; lazyLoad runs again each time the fragment becomes visible while prepared.
 */
public abstract class BaseMvvmFragment extends Fragment implements BaseView {

    //视图是否已创建
    protected boolean isPrepared;
    //是否对用户可见
    protected boolean isVisibleToUser;

    /**
     * Created on the first showProgress(true) and reused after that. onDestroy sets it back to
     * null.
     */
    protected ProgressDialog progressDialog;
    protected ErrorBean errorBean;
    protected LoadBean loadBean;
    /**
     * Replaced on each start. Stopping only acts while the soft reference still holds the
     * drawable.
     */
    protected SoftReference<AnimationDrawable> loadingAnimation;

    /**
     * Non-null exactly while the network bar is attached to a parent. showNetState uses it to add
     * the bar only once and to remove it.
     */
    private DialogNetChangeBinding netChangeBinding;

    /**
     * 内容布局
     */
    public abstract int setContentResId();

    /**
     * 页面初始化，presenter 已创建
     */
    public abstract void onFragStart(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Outside a ViewPager the hint is never set and stays true.
        isVisibleToUser = getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before isPrepared is set, the hint is only stored, and onActivityCreated reads it. After
        // that, each switch to visible calls lazyLoad again, which is why subclasses guard their
        // first load.
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    /**
     * 懒加载，子类重写时先调用 super
     */
    protected void lazyLoad() {
    }

    /**
     * Creates the default error and loading page beans once.
     */
    protected void initPageBeans() {
        // Only null beans are created, so a subclass that assigns its own before onCreateView
        // keeps it. getActivity must be non-null here.
        if (errorBean == null) {
            errorBean = new ErrorBean(getString(R.string.load_error), ContextCompat.getDrawable(getActivity(), R.drawable.ic_load_error));
        }
        if (loadBean == null) {
            loadBean = new LoadBean(getString(R.string.loading), ContextCompat.getDrawable(getActivity(), R.drawable.bg_anim_common_loading));
        }
    }

    /**
     * 显示、隐藏加载对话框
     */
    protected void showProgress(boolean isShow) {
        if (isShow) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage("加载中...");
            }
            // An already visible dialog is not shown again, so repeated calls show it once.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Shows the network bar at the top of the given layout while disconnected and removes it
     * once connected. Tapping the bar opens the network settings.
     */
    protected void showNetState(RelativeLayout parent, boolean isConnected) {
        if (parent == null) {
            return;
        }
        if (isConnected) {
            if (netChangeBinding != null) {
                parent.removeView(netChangeBinding.getRoot());
                // Cleared so that a later disconnect inflates a new bar.
                netChangeBinding = null;
            }
        } else if (netChangeBinding == null) {
            // Inflated with attachToRoot false so it can be added below with its own layout
            // params, which pin it to the top edge.
            netChangeBinding = DialogNetChangeBinding.inflate(LayoutInflater.from(getActivity()), parent, false);
            netChangeBinding.rlNetChange.setOnClickListener(this::openNetworkSettings);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parent.addView(netChangeBinding.getRoot(), params);
        }
    }

    private void openNetworkSettings(View view) {
        NetworkUtils.openNetIntent(getActivity());
    }

    protected void toggleLoadingAnimation(boolean isRun) {
        if (isRun) {
            if (loadBean != null && loadBean.getImg() instanceof AnimationDrawable) {
                // Starts only when the bean's image is an AnimationDrawable. Any other image is
                // not started.
                loadingAnimation = new SoftReference<>((AnimationDrawable) loadBean.getImg());
                loadingAnimation.get().start();
            }
        } else if (loadingAnimation != null && loadingAnimation.get() != null) {
            loadingAnimation.get().stop();
        }
    }

    @Override
    public FragmentActivity getmActivity() {
        return getActivity();
    }

    public FragmentManager getmChildFragmentManager() {
        return getChildFragmentManager();
    }

    /** The tip shown last: while it waits for the one on screen to leave, the SnackbarManager holds it only weakly. */
    private Snackbar mTip;

    @Override
    public void showTip(String tip) {
        // getView is null before onCreateView and after the view is destroyed. Empty tips are
        // dropped.
        if (getView() != null && !TextUtils.isEmpty(tip)) {
            mTip = Snackbar.make(getView(), tip, Snackbar.LENGTH_LONG);
            mTip.show();
        }
    }

    @Override
    public void showToast(String toast) {
        if (getActivity() != null && !TextUtils.isEmpty(toast)) {
            Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param type 0 加载对话框, 1 加载页面（隐藏时显示内容）
     */
    @Override
    public void showProgress(boolean isShow, int type) {
        if (type == 1) {
            // Example: showProgress(true, 1) gives showContent(0), the loading page.
            // showProgress(false, 1) gives showContent(1), the content.
            showContent(isShow ? 0 : 1);
        } else {
            showProgress(isShow);
        }
    }

    /**
     * Empty by default. The error page of both base fragments routes its clicks here, so a
     * subclass overrides this to retry.
     */
    @Override
    public void errorRefresh(View view) {
    }

    @Override
    public void noAuth() {
        showToast("登录已失效，请重新登录");
    }

    @Override
    public void onNetChange(boolean isConnected) {
        // Only a RelativeLayout root can take the bar. With any other root the change is ignored.
        if (getView() instanceof RelativeLayout) {
            showNetState((RelativeLayout) getView(), isConnected);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        // Stops the animation before the reference is dropped.
        toggleLoadingAnimation(false);
        loadingAnimation = null;
    }
}
