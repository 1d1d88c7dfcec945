/*
 * Reads and writes typed values in one private SharedPreferences file obtained through
 * DrApp.getInstance(). Every write goes through put, which opens an editor, stores or removes one
 * key and applies it. Because apply writes the value in memory at once and saves to disk later, a
 * read that follows sees the new value. The named accessors pair fixed keys with the generic
 * getters and setters, so their defaults come from those getters.
 */
package com.zalnonix.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaralix.eludriver.app.DrApp;

/**
 * The driver's settings and account, in a SharedPreferences file of the application. Setters and
 * put return this wrapper, so calls chain.
 */
public class SharedPreferenceWrapper {

    /**
     * Changing the file name leaves values saved before the change behind in the old file.
     */
    private static final String DRIVER_PREFERENCE = "driver_preference";

    /**
     * These strings are the stored key names; renaming one makes values saved under the old name
     * unreachable.
     */
    private static final String KEY_USER_NAME = "KEY_USER_NAME";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_SECRET = "KEY_SECRET";
    private static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH";

    private final SharedPreferences preferences;

    private SharedPreferenceWrapper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Looked up on each call (the context caches the file), so a new application instance never
     * sees a stale one.
     */
    public static SharedPreferenceWrapper getDriverPreference() {
        return new SharedPreferenceWrapper(DrApp.getInstance()
                .getSharedPreferences(DRIVER_PREFERENCE, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key) {
        // A missing key gives false, 0 or an empty string from the one-argument getters.
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        // A value stored under the key with another type makes SharedPreferences throw
        // ClassCastException rather than return defValue.
        return preferences.getString(key, defValue);
    }

    /**
     * Stores booleans, longs, ints and floats as such; anything else as its string form. null
     * removes the key.
     */
    public SharedPreferenceWrapper put(String key, Object value) {
        // Each call opens its own editor, so each call in a chain is applied separately.
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            // An Integer is stored as an int, so reading that key with getLong throws
            // ClassCastException instead of widening the value.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // For example, a Double 1.5 is stored as the string "1.5" and can only be read back
            // through getString.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
        return this;
    }

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public SharedPreferenceWrapper setUserName(String userName) {
        // Passing null removes the key, so getUserName then returns an empty string; the other
        // setters behave the same way.
        return put(KEY_USER_NAME, userName);
    }

    public String getPassword() {
        return getString(KEY_PASSWORD);
    }

    public SharedPreferenceWrapper setPassword(String password) {
        return put(KEY_PASSWORD, password);
    }

    public String getToken() {
        return getString(KEY_TOKEN);
    }

    public SharedPreferenceWrapper setToken(String token) {
        return put(KEY_TOKEN, token);
    }

    public String getSecret() {
        return getString(KEY_SECRET);
    }

    public SharedPreferenceWrapper setSecret(String secret) {
        return put(KEY_SECRET, secret);
    }

    public SharedPreferenceWrapper setFirstLaunch(boolean firstLaunch) {
        // The primitive is boxed to Boolean, so put stores it with putBoolean.
        return put(KEY_FIRST_LAUNCH, firstLaunch);
    }
}
