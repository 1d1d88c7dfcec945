/*
 * Checks that AppStart.loginAsDriver ends on MainActivity and leaves a login token in the driver
 * preferences.
 */
package com.quaralix.eludriver.loginabout;

import android.app.Activity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.MainActivity;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    public void seededDriverLogsInThroughTheServerAndReachesTheMainScreen() {
        Activity main = AppStart.loginAsDriver();

        assertEquals(MainActivity.class, main.getClass());
        // A non-empty stored token shows the login reply was saved.
        assertFalse(SharedPreferenceWrapper.getDriverPreference().getToken().isEmpty());
    }
}
