/*
 * Reports whether the device screen is on, through one lazily created shared instance.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * 屏幕状态
 */
public class ScreenUtils {
    private static volatile ScreenUtils instance;

    private ScreenUtils() {
    }

    public static ScreenUtils getInstance() {
        // Double-checked locking: the volatile field makes an instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (ScreenUtils.class) {
                if (instance == null) {
                    instance = new ScreenUtils();
                }
            }
        }
        return instance;
    }

    public boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            // With no PowerManager service the screen counts as on.
            return true;
        }
        // From API 20 isInteractive replaces the deprecated isScreenOn.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive() : pm.isScreenOn();
    }
}
