/*
 * Builds a non-cancellable prompt for a new order and serves as the view its
 * ZhuanXianOrderPresenter reports to. The constructor inflates the layout and creates the
 * AlertDialog on the top activity, or on the application when no activity exists. With
 * float-window permission the dialog becomes a system alert window. The presenter is then created
 * and the order bound, which starts speech and the countdown at once. show() must be called
 * afterwards to display the dialog, and dismiss() unbinds the presenter and closes the dialog.
 */
package com.quaralix.eludriver.order.zhuanxian;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.binding.TakeZhuanXianOrderDialogBinding;
import com.quaralix.eludriver.order.bean.ZhuanXianOrderBean;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.permission.check.PermissionChecker;

public class ZhuanXianOrderDialog implements ZhuanXianOrderView {
    private Context context;
    private TakeZhuanXianOrderDialogBinding binding;
    private AlertDialog dialog;
    private ZhuanXianOrderPresenter presenter;

    public ZhuanXianOrderDialog(Context context, ZhuanXianOrderBean order) {
        // Replaced immediately in setupDialog, which prefers the top activity.
        this.context = context;
        setupDialog(order);
    }

    private void setupDialog(ZhuanXianOrderBean order) {
        // An activity supplies the window token a normal dialog needs; the application context is
        // only a fallback and works only as a system alert window.
        context = ActivityUtils.getTopActivity();
        LogUtils.i("mContext!=null:"+(context!=null));
        if(context == null) {
            context = DrApp.getInstance();
        }
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_take_zhuanxian_order, null, false);
        // A null binding leaves dialog and presenter unset, so show() and dismiss() later have
        // nothing to act on.
        if (binding != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false).setView(binding.getRoot());
            dialog = builder.create();
            if (dialog.getWindow() != null) {
                // Without the permission the default window type stays, and a dialog built on the
                // application context throws BadTokenException when shown.
                if (PermissionChecker.checkFloatWindowPermission())
                    // 有悬浮窗权限时以系统窗口显示
                    dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
            }
            // Created once binding and dialog exist, since bindOrder immediately starts speech and
            // the countdown and the buttons call dismiss() on this object.
            presenter = new ZhuanXianOrderPresenter(binding, this);
            presenter.init();
            presenter.bindOrder(order);
        }
    }

    @Override
    public void showContent(int what) {

    }

    @Override
    public void showTip(String message) {
        ToastUtils.showLongSafe(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showLongSafe(message);
    }

    @Override
    public void showProgress(boolean show, int what) {

    }

    @Override
    public void errorRefresh(View view) {

    }

    @Override
    public void noAuth() {
        ToastUtils.showLongSafe("未登录");
    }

    @Override
    public void onNetChange(boolean netState) {
        if (!netState) {
            ToastUtils.showLongSafe("请检查网络是否连接");
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance, so callers never receive null.
        return context != null ? context : DrApp.getInstance();
    }

    @Override
    public void show() {
        // Skips show() while already visible, so repeated calls do not reopen the prompt.
        if(dialog != null && !dialog.isShowing()){
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // No activity token and no system window type: the prompt cannot be shown.
                LogUtils.i("show failed:" + e.getMessage());
                // Since the prompt cannot appear, dismiss() stops speech and releases the
                // presenter.
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Unbinding happens on every call, even if the dialog never showed, so speech always
        // stops.
        if (presenter != null) {
            presenter.unBind();
        }
        binding = null;
        // The dialog is closed, and its reference cleared, only when it is currently showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
