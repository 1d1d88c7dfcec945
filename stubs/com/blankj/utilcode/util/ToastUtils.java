// Stand-in for blankj utilcode's ToastUtils: Android toasts on the application context; the *Safe
// forms post to the main looper so they may be called from any thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showShortSafe(final CharSequence text) {
        MAIN.post(() -> show(text, Toast.LENGTH_SHORT));
    }

    public static void showLongSafe(final CharSequence text) {
        MAIN.post(() -> show(text, Toast.LENGTH_LONG));
    }

    private static void show(CharSequence text, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, duration);
        toast.show();
    }
}
