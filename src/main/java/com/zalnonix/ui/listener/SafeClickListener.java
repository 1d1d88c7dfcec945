package com.zalnonix.ui.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated clicks: a click less than {@link #MIN_CLICK_DELAY} ms after
 * the last accepted one is dropped.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY = 500;

    private long lastClickTime = -1;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
