package com.zalnonix.utils;

import com.quaralix.eludriver.app.DrApp;

/**
 * Reads resources through the application context, for callers that hold no context.
 */
public class ResourceUtils {

    public static String getString(int stringRes) {
        return DrApp.getInstance().getString(stringRes);
    }
}
