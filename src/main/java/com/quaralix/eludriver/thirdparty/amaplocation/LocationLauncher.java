package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/**
 * 点亮屏幕：新订单或推送连接断开时，熄屏的设备被唤醒。
 */
public class LocationLauncher {
    /** 唤醒后保持亮屏的时间，毫秒 */
    private static final int WAKE_MILLIS = 10 * 1000;

    private static volatile LocationLauncher instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationLauncher() {
    }

    public static LocationLauncher getInstance() {
        if (instance == null) {
            synchronized (LocationLauncher.class) {
                if (instance == null) {
                    instance = new LocationLauncher();
                }
            }
        }
        return instance;
    }

    public boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
    }

    /**
     * Turns the screen on for a while. Callers may be on any thread; the wake lock is taken on
     * the main thread.
     */
    public void wakeUpScreen(Context context) {
        final Context appContext = context.getApplicationContext();
        handler.post(() -> delayedStart(appContext, WAKE_MILLIS));
    }

    /**
     * Takes a wake lock that turns the screen on and releases itself after millis.
     */
    void delayedStart(Context context, int millis) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        @SuppressWarnings("deprecation")
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "eludriver:wakeUpScreen");
        wakeLock.acquire(millis);
    }
}
