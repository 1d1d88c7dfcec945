/*
 * Shows a prompt when the system reports a short Home press, offering to return to the order
 * screen. The prompt appears only on Android M and later when the app may draw overlays. When the
 * float-window check also passes, the dialog's window is raised to a system alert so it can appear
 * outside the app. Only the positive button does anything: it calls openSingleOrder, which brings
 * SingleOrderActivity back.
 */
package com.quaralix.eludriver.order.single.screenstatus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.single.SingleOrderActivity;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.permission.check.PermissionChecker;

/**
 * 描述：监听短按Home键，提示返回订单界面
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // Constant-first equals means a missing "reason" extra yields false instead of
            // throwing, and any other reason is ignored.
            if ("homekey".equals(reason)) {//点击Home键
                LogUtils.i("SYSTEM_DIALOG_REASON_HOME_KEY");//短按Home键
                // Below M, or without overlay permission, nothing is shown and the press is only
                // logged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setCancelable(true)
                            .setTitle("温馨提示 - " + ColorUtils.getString(context, R.string.app_name))
                            .setMessage("锁屏后订单里程可能会丢失，是否返回订单界面？")
                            .setNegativeButton("知道了", null)
                            .setNeutralButton("稍后回来", null)
                            .setPositiveButton("现在返回", new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {
                                    openSingleOrder(context, dialog, which);
                                }
                            });
                    final AlertDialog dialog = builder.create();

                    // The window type has to be set before show(), because it cannot change once
                    // the window is attached.
                    if (PermissionChecker.checkFloatWindowPermission() && dialog.getWindow() != null) {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    }
                    dialog.show();

                }
            }
        }
    }

    /**
     * 打开订单界面
     */
    static void openSingleOrder(Context context, DialogInterface dialog, int which) {
        // back to the order screen already open (it holds the order), not a new one without it
        context.startActivity(new Intent(context, SingleOrderActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}
