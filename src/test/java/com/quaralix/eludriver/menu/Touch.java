package com.quaralix.eludriver.menu;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.app.AppPaths;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * A driver's touches where the start command's steps fall short: a tap goes to the nearest view
 * that takes clicks (a list row, a drawer row), as a finger's does; and the drawer, opened by the
 * user icon, is let slide frame by frame, as drawing would (the host draws no frames). Also a
 * login and a shut-down that keep each test a fresh install.
 */
public final class Touch {

    private Touch() {
    }

    /**
     * Logs the seeded driver in on a fresh install. The ads an earlier test's app downloaded stay
     * on disk, in a folder fixed once per JVM (AppPaths), so they are removed first.
     */
    public static Activity login() {
        delete(new File(AppPaths.AD_DIR));
        return AppStart.loginAsDriver();
    }

    /**
     * Stops the server stand-in (AppStart.shutDown) and removes the ads this test's app
     * downloaded, so that a later test in this JVM starts as a fresh install too.
     */
    public static void shutDown() {
        AppStart.shutDown();
        delete(new File(AppPaths.AD_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void tap(String label) {
        View view = AppStart.find(label);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    /** Opens the main screen's drawer, taps its item and lets the drawer close. */
    public static void drawer(String item) {
        AppStart.step("click:打开菜单");
        DrawerLayout drawer = drawerOf(AppStart.top().getWindow().getDecorView());
        slide(drawer);
        tap(item);
        slide(drawer);
    }

    /** Steps back until a screen of this kind is on top. */
    public static Activity backTo(Class<? extends Activity> screen) {
        while (AppStart.top().getClass() != screen) {
            AppStart.step("back");
        }
        return AppStart.top();
    }

    /** The screen on top as text (see AppStart.describe). */
    public static String screen() {
        return AppStart.describe(AppStart.top());
    }

    private static void slide(DrawerLayout drawer) {
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static DrawerLayout drawerOf(View view) {
        if (view instanceof DrawerLayout) {
            return (DrawerLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DrawerLayout found = drawerOf(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
