// Stand-in for GeTui's GTServiceManager: the context of the push service, set when push is
// initialised and on each delivery to the app's GTIntentService.
package com.igexin.sdk;

import android.content.Context;

public class GTServiceManager {

    public static Context context;

    private GTServiceManager() {
    }
}
