/*
 * Both getters fetch TelephonyManager through the application instance and turn every failure into
 * an empty string, so callers never get null or an exception.
 */
package com.zalnonix.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.quaralix.eludriver.app.DrApp;

/**
 * Device identifiers from TelephonyManager. Without the permission, or without a telephony
 * service, they are "".
 */
public class DeviceUtils {

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = telephony();
            if (tm == null) {
                return "";
            }
            // From Android O getImei replaces the deprecated getDeviceId; either may return null,
            // which becomes an empty string.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMSI() {
        try {
            TelephonyManager tm = telephony();
            if (tm == null) {
                return "";
            }
            String imsi = tm.getSubscriberId();
            return imsi != null ? imsi : "";
        } catch (SecurityException e) {
            return "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) DrApp.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
