// Stand-in for blankj utilcode's Utils: holds the application and keeps the list of live activities
// (for ActivityUtils.getTopActivity). init(Context) should be called from Application.onCreate;
// without it the application is looked up through ActivityThread when first needed.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {

    private static Application app;
    // live activities, most recently created or resumed last
    static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ACTIVITIES) {
                ACTIVITIES.remove(activity);
            }
        }
    };

    private Utils() {
    }

    private static void moveToTop(Activity activity) {
        synchronized (ACTIVITIES) {
            ACTIVITIES.remove(activity);
            ACTIVITIES.addLast(activity);
        }
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        Application application = (Application) context.getApplicationContext();
        synchronized (Utils.class) {
            if (app == application) {
                return;
            }
            if (app != null) {
                app.unregisterActivityLifecycleCallbacks(CALLBACKS);
                synchronized (ACTIVITIES) {
                    ACTIVITIES.clear();
                }
            }
            app = application;
            app.registerActivityLifecycleCallbacks(CALLBACKS);
        }
    }

    public static Application getApp() {
        // follows the process's current application (a new one per Robolectric test)
        Application current = currentApplication();
        if (current != null && current != app) {
            init(current);
        }
        if (app == null) {
            throw new NullPointerException("Utils.init(Context) has not been called");
        }
        return app;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static Context getContext() {
        return getApp();
    }
}
