/*
 * Shows the incoming-order prompt as a non-cancelable AlertDialog and serves as the view that
 * TakeOrderPresenter drives. The constructor inflates the layout, builds the dialog and hands the
 * binding and order to the presenter, which starts speech and the countdown right away. The
 * presenter then calls back into dismiss, showToast, showTip and getContext. show must come after
 * construction, and once dismiss has closed a showing dialog the reference is cleared, so a later
 * show does nothing.
 */
package com.quaralix.eludriver.order.takeorder;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.TakeOrderDialogBinding;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.permission.check.PermissionChecker;

public class TakeOrderDialog implements TakeOrderView {

    private Context context;
    private AlertDialog dialog;
    private TakeOrderDialogBinding binding;

    private TakeOrderPresenter presenter;

    public TakeOrderDialog(Context context, OrderBean orderBean) {
        this.context = context;
        initDialog(orderBean);
    }

    private void initDialog(OrderBean bean) {
        // The context passed to the constructor is replaced by the top activity, or by the
        // application object when no activity exists; the inflater and builder use whichever was
        // chosen.
        context = ActivityUtils.getTopActivity();
        LogUtils.i("mContext!=null:" + (context != null));
        if (context == null)
            context = DrApp.getInstance();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_take_order,
                null, false);
        // When inflation yields null, dialog and presenter stay null, so show and dismiss do
        // nothing.
        if (binding != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false).setView(binding.getRoot());
            dialog = builder.create();
            if (dialog.getWindow() != null) {
                // With overlay permission the window becomes a system alert, so it can appear
                // without an activity token; without that permission a non-activity context makes
                // show throw BadTokenException.
                if (PermissionChecker.checkFloatWindowPermission()) {
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // init registers the close message before bindOrder starts speech and the countdown.
            presenter = new TakeOrderPresenter(binding, this);
            presenter.init();
            presenter.bindOrder(bean);
        }
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                // No activity token and no system window type: the prompt cannot be shown.
                LogUtils.i("show failed:" + e.getMessage());
                dismiss();
            }
        }
    }

    @Override
    public void dismiss() {
        // Unbinding stops speech and clears the presenter's order, which a pending take request
        // must not depend on.
        if (presenter != null)
            presenter.unBind();
        binding = null;
        // The dialog reference is cleared only when it was showing; a never-shown dialog stays
        // referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void showContent(int i) {

    }

    @Override
    public void showTip(String s) {
        ToastUtils.showLongSafe(s);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showLongSafe(s);
    }

    @Override
    public void showProgress(boolean b, int i) {

    }

    @Override
    public void errorRefresh(View view) {

    }

    @Override
    public void noAuth() {
        ToastUtils.showLongSafe("未登录");
    }

    @Override
    public void onNetChange(boolean b) {
        if (!b) {
            ToastUtils.showLongSafe("请检查网络是否连接");
        }
    }

    @Override
    public Context getContext() {
        // Falls back to the application object when no context was stored.
        return context != null ? context : DrApp.getInstance();
    }
}
