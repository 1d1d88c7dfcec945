/*
 * A LocationCallback that only writes each event to the log: the service start, a located fix with
 * the screen and mobile-network state, and a failure with its error code, screen and Wi-Fi state.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;

import com.zalnonix.utils.LogUtils;

/**
 * 默认的定位回调助手：只记录定位结果。
 */
public class DefaultLocateHelper implements LocationCallback {

    @Override
    public void initOnServiceStarted(Context context) {
        LogUtils.i("DefaultLocateHelper initOnServiceStarted");
    }

    @Override
    public void onLocateSuccess(Context context, boolean isScreenOn, boolean isMobileAvailable) {
        LogUtils.i("DefaultLocateHelper onLocateSuccess screenOn:" + isScreenOn + " mobile:" + isMobileAvailable);
    }

    @Override
    public boolean isUseful(Context context) {
        // Reports itself usable for any context, since it holds no state that could go stale.
        return true;
    }

    @Override
    public void onLocateFail(Context context, int errorCode, boolean isScreenOn, boolean isWifiConnected) {
        LogUtils.i("DefaultLocateHelper onLocateFail errorCode:" + errorCode + " screenOn:" + isScreenOn
                + " wifi:" + isWifiConnected);
    }
}
