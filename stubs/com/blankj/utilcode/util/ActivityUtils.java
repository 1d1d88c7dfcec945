// Stand-in for blankj utilcode's ActivityUtils: the activity on top, from the activities Utils
// tracks, or else from the framework's own activity records.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The most recently created or resumed activity that is not finishing, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        synchronized (Utils.ACTIVITIES) {
            Iterator<Activity> it = Utils.ACTIVITIES.descendingIterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return fromActivityThread();
    }

    // activities started before Utils was initialised: the resumed one among ActivityThread's records
    private static Activity fromActivityThread() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return null;
            }
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) field.get(thread);
            Activity any = null;
            for (Object record : records.values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    return activity;
                }
                any = activity;
            }
            return any;
        } catch (Exception e) {
            return null;
        }
    }
}
