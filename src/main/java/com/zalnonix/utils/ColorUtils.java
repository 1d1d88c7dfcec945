/*
 * Thin static wrappers that read resources through ContextCompat or the given context; the
 * one-argument getColor takes the application instance instead.
 */
package com.zalnonix.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.quaralix.eludriver.app.DrApp;

/**
 * Reads colours, drawables and strings from resources.
 */
public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Reads the colour through the application context.
     */
    public static int getColor(int colorRes) {
        // Theme attributes in the colour resolve against the application's theme, not an
        // activity's.
        return ContextCompat.getColor(DrApp.getInstance(), colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }
}
