package com.zalnonix.utils;

import android.util.Log;

/**
 * Info logging tagged with the calling class; the message shows the calling method and line.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    /**
     * Logs the arguments joined by spaces; with none, only the caller's place is logged.
     */
    public static void i(Object... msgs) {
        StackTraceElement caller = findCaller();
        String tag = DEFAULT_TAG;
        StringBuilder sb = new StringBuilder();
        if (caller != null) {
            String className = caller.getClassName();
            tag = className.substring(className.lastIndexOf('.') + 1);
            sb.append(caller.getMethodName()).append('(').append(caller.getLineNumber()).append(") ");
        }
        if (msgs != null) {
            for (int i = 0; i < msgs.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(msgs[i]);
            }
        } else {
            sb.append("null");
        }
        Log.i(tag, sb.toString());
    }

    private static StackTraceElement findCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            if (!LogUtils.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }
}
