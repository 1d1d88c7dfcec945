/*
 * Handles the server reply to the take-order request from ZhuanXianOrderPresenter. On success it
 * shows a confirmation dialog on the top activity, whose positive button can open
 * TraverExecutionActivity. It then closes the order prompt through the presenter's view. On an
 * error saying the order was cancelled or already taken by someone else, it closes the prompt too,
 * because that order can no longer be accepted.
 */
package com.quaralix.eludriver.order.zhuanxian;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.quaralix.eludriver.traver.execution.TraverExecutionActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;

class ZhuanXianOrderCallback extends BaseObserver<Result, LoadView> {
    final ZhuanXianOrderPresenter presenter;

    ZhuanXianOrderCallback(ZhuanXianOrderPresenter presenter) {
        super(presenter.getmView(), false); // the dialog shows the server's tip
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(Result result) {
        // With no top activity the confirmation dialog is skipped, but the order prompt is still
        // dismissed below.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setTitle("接单成功")
                    .setMessage("是否进入专线界面查看？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        openExecution(activity, dialog, which);
                    }).create().show();
        }
        presenter.getmView().dismiss();
    }

    /**
     * When the execution screen is already on top, no new one is started; the dialog is dismissed
     * in every case.
     */
    static void openExecution(Activity activity, DialogInterface dialog, int which) {
        if (activity != null && !(activity instanceof TraverExecutionActivity)) {
            TraverExecutionActivity.start(activity);
        }
        dialog.dismiss();
    }

    @Override
    protected void onError(String msg) {
        // Base error handling runs first; any other message keeps the prompt open so the driver
        // can retry within the countdown.
        super.onError(msg);
        // Only these two server messages close the prompt; an empty or null message leaves it in
        // place.
        if (!TextUtils.isEmpty(msg) && (msg.contains("订单已经取消") || msg.contains("订单已经被别人抢走了"))) {
            presenter.getmView().dismiss();
        }
    }
}
