package com.quaralix.eludriver.thirdparty.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zalnonix.utils.LogUtils;

/**
 * 支付宝支付。
 * Billing stand-in: no Alipay SDK is linked here, so nothing is ever paid. payV2 always answers
 * payFailure("6001", "未支付") on the main thread, and never paySuccess.
 */
public class AliPayHelper {
    /** 用户中途取消 */
    public static final String RESULT_CANCELED = "6001";

    private final Activity activity;

    public AliPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param orderInfo the signed order string from the server
     */
    public void payV2(String orderInfo, final AliPayCallback callback) {
        LogUtils.i("AliPayHelper.payV2: " + orderInfo);
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    callback.payFailure(RESULT_CANCELED, "未支付");
                }
            }
        });
    }
}
