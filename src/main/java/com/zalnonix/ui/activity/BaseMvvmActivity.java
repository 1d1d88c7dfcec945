/*
 * Base activity that holds shared screen state for its subclasses: the title bar, error page and
 * loading page models, two progress dialogs and snackbars for tips and lost network. The first
 * call to each model setter builds defaults from app resources, and every call then lays over them
 * only the parts the caller gives. showLoading drives a ProgressDialog, while showNetworkSnackbar
 * either shows a lasting snackbar on the given view or, with no view, toggles a LoadingDialog on
 * the UI thread. The lifecycle methods lock the screen to portrait, pause and resume image
 * requests, and dismiss and drop both dialogs and the loading animation on destroy.
 */
package com.zalnonix.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SnackbarUtils;
import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.ui.dialog.LoadingDialog;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.NetworkUtils;
import com.zalnonix.utils.image.ImageLoader;

import java.lang.ref.SoftReference;

public abstract class BaseMvvmActivity extends AppCompatActivity {

    //dialog
    protected ProgressDialog progressDialog;
    protected LoadingDialog loadDialog;

    //加载动画
    protected SoftReference<AnimationDrawable> loadingAnimation;

    //界面配置
    protected ActionBarBean actionBarBean;
    /**
     * Like actionBarBean, these stay null until their setter first runs, so code that reads them
     * earlier gets null.
     */
    protected ErrorBean errorBean;
    protected LoadBean loadBean;

    //默认页长
    protected int defaultPageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set in onCreate, so every subclass runs in portrait unless it asks for another
        // orientation after calling super.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 配置标题栏
     *
     * @param actionBarBean 标题栏样式模型
     */
    public void setActionBarBean(ActionBarBean actionBarBean) {
        // The first call builds the default bar, with the app name as title, the white back icon
        // on the left and no right item; later calls change this same object.
        if (this.actionBarBean == null) {
            this.actionBarBean = new ActionBarBean(getResources().getString(R.string.app_name), ContextCompat.getDrawable(this, R.drawable.ic_back_white), null);
        }
        // An empty or null title keeps the current one: a bean whose title is "" leaves the app
        // name in place. The argument itself must not be null, because its getters are called
        // without a check.
        if (!TextUtils.isEmpty(actionBarBean.getTitle())) {
            this.actionBarBean.setTitle(actionBarBean.getTitle());
        }

        // Unlike the title, left, right and right text are copied without a check, so a null in
        // the argument clears the stored value.
        this.actionBarBean.setLeft(actionBarBean.getLeft());

        this.actionBarBean.setRight(actionBarBean.getRight());

        this.actionBarBean.setRightTv(actionBarBean.getRightTv());
    }

    public void setActionBarBean(String title) {
        if (actionBarBean == null) {
            actionBarBean = new ActionBarBean(getResources().getString(R.string.app_name), ContextCompat.getDrawable(this, R.drawable.ic_back_white), null);
        }
        if (!TextUtils.isEmpty(title)) {
            actionBarBean.setTitle(title);
        }
    }

    public void setActionBarBean(int titleRes) {
        if (actionBarBean == null) {
            actionBarBean = new ActionBarBean(getResources().getString(R.string.app_name), ContextCompat.getDrawable(this, R.drawable.ic_back_white), null);
        }
        // The id is turned into text through ColorUtils.getString, and an empty result leaves the
        // title as it is, as in the String overload.
        String title = ColorUtils.getString(this, titleRes);
        if (!TextUtils.isEmpty(title)) {
            actionBarBean.setTitle(title);
        }
    }

    /**
     * 配置网络加载错误界面
     *
     * @param errorBean 错误页面样式模型
     */
    public void setErrorBean(ErrorBean errorBean) {
        // The defaults are the load_error text and the ic_load_error image, and they are built
        // only once for each activity.
        if (this.errorBean == null) {
            this.errorBean = new ErrorBean(getResources().getString(R.string.load_error), ContextCompat.getDrawable(this, R.drawable.ic_load_error));
        }
        if (!TextUtils.isEmpty(errorBean.getMsg())) {
            this.errorBean.setMsg(errorBean.getMsg());
        }
        // The message and the image are each replaced only when the argument has them, so a bean
        // that has only an image keeps the default text.
        if (null != errorBean.getImg()) {
            this.errorBean.setImg(errorBean.getImg());
        }
    }

    public void setErrorBean(String msg) {
        if (errorBean == null) {
            errorBean = new ErrorBean(getResources().getString(R.string.load_error), ContextCompat.getDrawable(this, R.drawable.ic_load_error));
        }
        if (!TextUtils.isEmpty(msg)) {
            errorBean.setMsg(msg);
        }
    }

    public void setErrorBean(int msgRes) {
        if (errorBean == null) {
            errorBean = new ErrorBean(getResources().getString(R.string.load_error), ContextCompat.getDrawable(this, R.drawable.ic_load_error));
        }
        String msg = ColorUtils.getString(this, msgRes);
        if (!TextUtils.isEmpty(msg)) {
            errorBean.setMsg(msg);
        }
    }

    /**
     * 配置加载进度提示界面
     *
     * @param loadBean 等待页面样式模型
     */
    public void setLoadBean(LoadBean loadBean) {
        // This merges the same way as setErrorBean. The defaults are the loading text and the
        // animated loading drawable, and empty or null parts of the argument are ignored.
        if (this.loadBean == null) {
            this.loadBean = new LoadBean(getResources().getString(R.string.loading), ContextCompat.getDrawable(this, R.drawable.bg_anim_common_loading));
        }
        if (!TextUtils.isEmpty(loadBean.getMsg())) {
            this.loadBean.setMsg(loadBean.getMsg());
        }
        if (null != loadBean.getImg()) {
            this.loadBean.setImg(loadBean.getImg());
        }
    }

    public void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params support margins are changed; any other view is left as it
        // is, with no error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            // The params object is changed in place, and that alone does not lay the view out
            // again, so a layout pass is requested.
            view.requestLayout();
        }
    }

    /**
     * 显示label提示加载
     *
     * @param isShow 是否显示
     */
    protected void showLoading(boolean isShow) {
        if (isShow) {
            // The dialog is created once and then reused; the back key cancels it, but a touch
            // outside does not.
            if (null == progressDialog) {
                //初始化
                progressDialog = new ProgressDialog(this);
                //设置响应手机返回键
                progressDialog.setCancelable(true);
                //设置点击Dialog提示框外部时，Dialog不消失。
                progressDialog.setCanceledOnTouchOutside(false);
                //显示的文字
                progressDialog.setMessage("加载中...");
            }
            // Because the dialog is not shown again while it is visible, repeated
            // showLoading(true) calls do no harm; the dismiss below is guarded the same way.
            if (null != progressDialog && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } else {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /** The tip shown last: while it waits for the one on screen to leave, the SnackbarManager holds it only weakly. */
    private Snackbar mTip;

    /** Shows the tip in the view as a snackbar; one asked for while another shows follows it. */
    protected void showTip(View view, String tip) {
        if (!TextUtils.isEmpty(tip)) {
            // Each call builds a new snackbar and replaces mTip, while an empty or null tip shows
            // nothing and keeps the last one.
            mTip = Snackbar.make(view, tip, Snackbar.LENGTH_LONG);
            mTip.show();
        }
    }

    /**
     * 当网络发生变化时提示
     */
    protected void showNetworkSnackbar(View view, boolean isVisible) {
        // Here isVisible means the network is available: false shows the warning and true removes
        // it.
        if (null != view) {
            //未连接网络
            if (!isVisible) {
                // With an indefinite duration the warning stays up until the network comes back or
                // its action button, which runs openNetworkSettings, is pressed.
                SnackbarUtils.with(view)
                        .setMessage("当前网络连接不可用")
                        .setMessageColor(Color.WHITE)
                        .setDuration(SnackbarUtils.LENGTH_INDEFINITE)
                        .setAction("去打开", ColorUtils.getColor(this, R.color.colorAccent), this::openNetworkSettings)
                        .show();
            } else {
                //已连接网络，关闭snackbar
                SnackbarUtils.dismiss();
            }
        } else {
            // With no view to hold a snackbar, the loading dialog is used instead; runOnUiThread
            // runs the code at once on the UI thread and posts it otherwise.
            runOnUiThread(() -> toggleDialog(isVisible));
        }
    }

    /**
     * 打开网络设置界面
     */
    private void openNetworkSettings(View v) {
        //关闭snackbar
        SnackbarUtils.dismiss();
        NetworkUtils.openNetIntent(this);
    }

    /**
     * 显示、关闭加载框
     */
    private void toggleDialog(boolean isShow) {
        // The flag is the network state passed on from showNetworkSnackbar, so false (no network)
        // shows the dialog and true hides it.
        if (!isShow) {
            if (null == loadDialog) {
                loadDialog = new LoadingDialog(this);
            }
            if (null != loadDialog && !loadDialog.isShowing()) {
                loadDialog.show();
            }
        } else {
            if (null != loadDialog && loadDialog.isShowing()) {
                // hide keeps the dialog object, so the next call without network reuses it through
                // show; only onDestroy dismisses it and drops it.
                loadDialog.hide();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // This is paired with resumeRequests in onResume, so the two calls bracket the time this
        // activity is paused.
        ImageLoader.pauseRequests(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImageLoader.resumeRequests(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止加载对话框
        if (null != progressDialog) {
            // A dialog that is still showing is dismissed before the activity's window goes away,
            // and the field is then cleared so the destroyed activity no longer holds it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        //停止页面加载对话框
        if (null != loadDialog) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            loadDialog = null;
        }
        //结束动画
        if (null != loadingAnimation) {
            // get can return null once the garbage collector has cleared the soft reference, so it
            // is checked before the animation is used.
            if (null != loadingAnimation.get() && loadingAnimation.get().isRunning()) {
                loadingAnimation.get().stop();
            }
            loadingAnimation = null;
        }
    }
}
