package com.quaralix.eludriver.menumore;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.app.AppPaths;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * A driver's steps for the More menu's tests, over AppStart.
 */
public final class MoreSteps {

    private MoreSteps() {
    }

    /**
     * The app's folders outlive a test (their root is fixed when the class is loaded): empties
     * them, so a test starts without the launch ads or the package a test before downloaded.
     */
    public static void emptyAppFolders() {
        delete(new File(AppPaths.AD_DIR).getParentFile());
    }

    /**
     * Closes every screen (their timers would run on in the next test), stops the server stand-in
     * and empties the app's folders, so the next test starts afresh.
     */
    public static void shutDown() {
        AppStart.shutDown();
        emptyAppFolders();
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

    /** Logs the seeded driver in and opens the More menu from the main screen's toolbar. */
    public static Activity openMore() {
        emptyAppFolders();
        AppStart.loginAsDriver();
        AppStart.step("click:item_more");
        return AppStart.top();
    }

    /** AppStart steps, separated by ";"; returns the screen on top. */
    public static Activity steps(String steps) {
        AppStart.steps(steps);
        return AppStart.top();
    }

    /** Taps the row or button that holds the label (AppStart's click); returns the screen on top. */
    public static Activity tap(String label) {
        AppStart.step("click:" + label);
        return AppStart.top();
    }

    /**
     * Runs the app until it starts a screen of another app, such as the dialler or the package
     * installer; returns that intent, or null.
     */
    public static Intent awaitOutsideStart(double seconds) {
        AppStart.settle();
        for (double t = 0; t < seconds; t += 0.05) {
            Intent next = AppStart.takeOutsideStart();
            if (next != null) {
                return next;
            }
            AppStart.run(0.05);
        }
        return null;
    }

    /**
     * The app's folders were fixed by the first test of this JVM, and FileProvider keeps the roots
     * it first worked out: puts the device's storage at the app's folders and lets FileProvider
     * work its roots out again, as on a device where both stay put.
     */
    public static void shareAppFolders() {
        ShadowEnvironment.setExternalStorageDirectory(new File(AppPaths.AD_DIR).getParentFile().toPath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
