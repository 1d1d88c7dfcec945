package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;

/**
 * 位置更新接口, 回调与{@link Context} 对应
 */

public interface LocationCallback {
    /**
     * 定位服务启动时的初始化
     */
    public void initOnServiceStarted(Context context);

    /**
     * 成功回调
     * @param restartScan   是否重置需要扫描对比的车辆
     */
    public void onLocateSuccess(Context context, boolean restartScan, boolean showNotify);

    /**
     * 当前回调是否可用
     */
    public boolean isUseful(Context context);

    /**
     * 失败回调
     */
    public void onLocateFail(Context context, int errorCode,boolean critical ,boolean needAlert);

}
