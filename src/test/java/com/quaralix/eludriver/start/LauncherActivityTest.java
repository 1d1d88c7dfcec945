/*
 * Checks that the first launch stops on the launcher screen with the privacy dialog, showing the
 * policy link and the agree button.
 */
package com.quaralix.eludriver.start;

import android.app.Activity;

import com.quaralix.eludriver.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstRunShowsSplashAndOffersThePrivacyDialog() {
        Activity top = AppStart.launch();

        assertEquals(LauncherActivity.class, top.getClass());
        String screen = AppStart.describe(top);
        // describe renders the whole screen, including open dialogs, as text, and that text is
        // also the failure message.
        assertTrue(screen, screen.contains("Dialog:"));
        assertTrue(screen, screen.contains("《隐私政策》") && screen.contains("同意"));
    }
}
