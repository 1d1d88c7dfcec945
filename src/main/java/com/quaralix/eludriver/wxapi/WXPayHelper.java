package com.quaralix.eludriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalnonix.utils.LogUtils;

/**
 * 微信支付。The result comes back as a broadcast whose action is this class's name, with the int
 * extra KEY_WX_PAY_RESULT_CODE (0 paid, -1 error, -2 canceled); WXPayEntryActivity sends it.
 * Billing stand-in: no WeChat SDK is linked here, so nothing is ever paid. pay always sends the
 * result broadcast itself, on the main thread, with -2 (not paid).
 */
public class WXPayHelper {
    public static final String KEY_WX_PAY_RESULT_CODE = "KEY_WX_PAY_RESULT_CODE";
    /** 用户取消 */
    public static final int ERR_USER_CANCEL = -2;

    private final Activity activity;

    public WXPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param payData the pay-request parameters from the server (JSON text)
     */
    public void pay(String payData) {
        LogUtils.i("WXPayHelper.pay: " + payData);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WXPayHelper.class.getName());
                intent.setPackage(activity.getPackageName());
                intent.putExtra(KEY_WX_PAY_RESULT_CODE, ERR_USER_CANCEL);
                activity.sendBroadcast(intent);
            }
        });
    }
}
