package com.zalnonix.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralix.eludriver.app.DrApp;

/**
 * App-wide flags kept apart from the driver's settings, in their own SharedPreferences file.
 */
public class TrayPreferences {

    private static final String TRAY_PREFERENCE = "tray_preference";

    private final SharedPreferences preferences;

    private TrayPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Looked up on each call, like SharedPreferenceWrapper.
     */
    public static TrayPreferences getInstance() {
        return new TrayPreferences(DrApp.getInstance()
                .getSharedPreferences(TRAY_PREFERENCE, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Written at once; returns whether the write succeeded.
     */
    public boolean put(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}
