/*
 * Answers two network questions for the location code through a lazily created singleton: whether
 * a mobile network is available and whether Wi-Fi is connected. Both go through the per-type
 * ConnectivityManager lookup.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 定位服务用的网络状态
 */
public class NetworkUtils {
    private static volatile NetworkUtils instance;

    private NetworkUtils() {
    }

    public static NetworkUtils getInstance() {
        // Double-checked locking: the volatile field lets a thread that skips the lock still see a
        // fully built instance.
        if (instance == null) {
            synchronized (NetworkUtils.class) {
                if (instance == null) {
                    instance = new NetworkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 移动网络是否可用
     */
    public boolean isMobileAva(Context context) {
        NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_MOBILE);
        // A missing service or a device with no mobile network type gives null, which counts as
        // unavailable.
        return info != null && info.isAvailable();
    }

    /**
     * wifi是否已连接
     */
    public boolean isWifiCon(Context context) {
        NetworkInfo info = getNetworkInfo(context, ConnectivityManager.TYPE_WIFI);
        // Wi-Fi needs a live connection, while mobile only needs to be available, so the two
        // checks are not symmetric.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo getNetworkInfo(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getNetworkInfo(type);
    }
}
