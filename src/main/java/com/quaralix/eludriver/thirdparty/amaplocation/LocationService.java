/*
 * Runs continuous high-accuracy AMap positioning as a started service. A fix is broadcast to
 * LocationReceiver only when its latitude or longitude differs from the previous broadcast one.
 * onStartCommand restarts positioning when no successful fix has arrived for more than a minute.
 * Every fix, successful or not, is also reported to a LocationCallback, together with screen and
 * network state.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalnonix.utils.LogUtils;

/**
 * <br>
 * 位置定位服务
 * <br>
 */

public class LocationService extends NotiService {


    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * This value is set only on a successful fix. Its starting value of 0 makes the first
     * onStartCommand always start positioning.
     */
    private long lastLocationTime = 0;
    //定位回调助手
    private LocationCallback locateHelper = new DefaultLocateHelper();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtils.i("LocationService onStartCommand");
        // Repeated start commands within a minute of a good fix leave the running client alone.
        if (System.currentTimeMillis() - lastLocationTime > 1 * 60 * 1000) {//超过1分钟没有成功定位则重新开始定位
            stopLocation();
            locateHelper.initOnServiceStarted(getApplicationContext());
            LogUtils.i("LocationService startLocation");
            startLocation();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // check again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unApplyNotiKeepMech();
        stopLocation();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    /**
     * The client is created once and reused, and a fresh option object is applied on every start.
     * If the constructor throws, positioning is not started and the method returns.
     */
    void startLocation() {
        stopLocation();
        if (locationClient == null) {
            try {
                locationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        locationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        locationOption.setNeedAddress(true);
        //设置持续定位
        locationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10000);
        //不启用缓存
        locationOption.setLocationCacheEnable(false);
        // The 10 000 ms interval set above matches the 10 000 ms unit LocationReceiver uses to
        // estimate distance over long jumps.
        locationOption.setSensorEnable(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // Fixes arrive through locationListener, which passes them to onLocationChanged.
        locationClient.startLocation();
    }

    void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 定位回调
     */
    final void onLocationChanged(AMapLocation location) {
        LogUtils.i("AMapLocationListener");
        try {
            if (location.getErrorCode() == 0) {
                // Only successful fixes refresh this time, so a run of failures allows
                // onStartCommand to restart positioning.
                lastLocationTime = System.currentTimeMillis();
                LogUtils.i("AMapLocationListener:  LOCATION_SUCCESS");
                //定位成功，位置有变化时才广播
                if (updateLastLocationIfChanged(location)) {
                    broadcastLocation(location);
                }
                // Success reports screen state and mobile availability, while failure reports the
                // error code, screen state and Wi-Fi connection.
                locateHelper.onLocateSuccess(getApplicationContext(), ScreenUtils.getInstance().isScreenOn(getApplicationContext()),
                        NetworkUtils.getInstance().isMobileAva(getApplicationContext()));
            } else {
                //定位失败
                LogUtils.i(Utils.getLocationStr(location));
                locateHelper.onLocateFail(getApplicationContext(), location.getErrorCode(),
                        ScreenUtils.getInstance().isScreenOn(getApplicationContext()),
                        NetworkUtils.getInstance().isWifiCon(getApplicationContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("e:" + e.getMessage());
        }
    }

    /**
     * This holds the last broadcast fix, and only updateLastLocationIfChanged reads or writes it.
     */
    AMapLocation lastLocation;
    /**
     * 发送广播
     */

    private void broadcastLocation(AMapLocation location) {
        Intent intent = new Intent(LocationReceiver.ACTION_LOCATION);
        // Setting the package restricts the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", location);
        intent.putExtra("bundle", bundle);
        sendBroadcast(intent);
    }

    //收到新的Location，需要检查是否和上次的Location不一样，
    // 不一样的话才广播出去。
    private boolean updateLastLocationIfChanged(AMapLocation location) {
        // The first fix is always broadcast. After that, exact double comparison decides, so any
        // change in latitude or longitude counts, however small.
        if (location == null) return false;
        if (lastLocation == null) {
            lastLocation = location;
            return true;
        } else if (lastLocation.getLatitude() != location.getLatitude()
                || lastLocation.getLongitude() != location.getLongitude()) {
            lastLocation = location;
            return true;
        }
        return false;
    }
    // 定位监听，回调交给onLocationChanged(AMapLocation location)处理
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            LocationService.this.onLocationChanged(location);
        }
    };
}
