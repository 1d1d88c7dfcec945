package com.zalnonix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Network helpers: the device addresses (as IpUtils) and the system network settings.
 */
public class NetworkUtils {

    public static void getOuterIpAddress(IpUtils.OnIpAddressListener listener) {
        IpUtils.getOuterIpAddress(listener);
    }

    public static String getIpPort() {
        return IpUtils.getIpPort();
    }

    public static String getMacAddress() {
        return IpUtils.getMacAddress();
    }

    /**
     * Opens the wireless settings, or the main settings if there is no such screen.
     */
    public static void openNetIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(settings);
            } catch (ActivityNotFoundException ignored) {
                LogUtils.i(ignored.getMessage());
            }
        }
    }
}
