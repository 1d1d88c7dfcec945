package com.quaralix.eludriver.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnonix.utils.LogUtils;

/**
 * 微信支付结果页：WeChat opens it with the pay result. It passes the result code on as the
 * broadcast BalanceViewModel listens for (action WXPayHelper's class name, int extra
 * KEY_WX_PAY_RESULT_CODE; no code counts as canceled) and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendPayResult(getIntent());
        finish();
    }

    private void sendPayResult(Intent intent) {
        int code = intent != null
                ? intent.getIntExtra(WXPayHelper.KEY_WX_PAY_RESULT_CODE, WXPayHelper.ERR_USER_CANCEL)
                : WXPayHelper.ERR_USER_CANCEL;
        LogUtils.i("WXPayEntryActivity: " + code);
        Intent result = new Intent(WXPayHelper.class.getName());
        result.setPackage(getPackageName());
        result.putExtra(WXPayHelper.KEY_WX_PAY_RESULT_CODE, code);
        sendBroadcast(result);
    }
}
