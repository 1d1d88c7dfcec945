package com.quaralix.eludriver.menu;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.AppStart;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer of the main screen, opened by the user icon and let slide frame by frame, as drawing
 * would (the host draws no frames), and stepping back to a screen.
 */
public final class Touch {

    private Touch() {
    }

    /** Opens the main screen's drawer, taps its item and lets the drawer close. */
    public static void drawer(String item) {
        AppStart.step("click:打开菜单");
        DrawerLayout drawer = drawerOf(AppStart.top().getWindow().getDecorView());
        slide(drawer);
        AppStart.step("click:" + item);
        slide(drawer);
    }

    /** Steps back until a screen of this kind is on top. */
    public static Activity backTo(Class<? extends Activity> screen) {
        while (AppStart.top().getClass() != screen) {
            AppStart.step("back");
        }
        return AppStart.top();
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
