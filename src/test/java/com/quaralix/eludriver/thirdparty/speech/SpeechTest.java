/*
 * Robolectric test that a spoken push from the server is said aloud, is not said once the driver
 * preference VOICE_ENABLE is false, and that startSpeakingAnyway speaks whatever that switch
 * holds.
 */
package com.quaralix.eludriver.thirdparty.speech;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.DeviceActs;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import apiserver.DriverApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        // Runs after every test, also on failure, so what DeviceActs opened does not reach the
        // next test.
        DeviceActs.closeAll();
    }

    @Test
    public void spokenPushesAreSaidUnlessTheDriverTurnedTheVoiceOff() {
        AppStart.loginAsDriver();
        DeviceActs.freshSpeech();
        DriverApiServer.current().pushSpeak("前方路段拥堵，请注意安全");
        AppStart.run(0.5);
        assertTrue(DeviceActs.spoken().contains("前方路段拥堵，请注意安全"));

        // What the settings' voice switch stores when turned off.
        SharedPreferenceWrapper.getDriverPreference().put("VOICE_ENABLE", false);
        DriverApiServer.current().pushSpeak("今日限行尾号5和0");
        AppStart.run(0.5);
        assertFalse(DeviceActs.spoken().contains("今日限行尾号5和0"));
        // This call ignores the voice switch, unlike the push path just checked with the same
        // preference still off.
        TtsController.getInstance().startSpeakingAnyway("新订单", null);
        assertTrue(DeviceActs.spoken().contains("新订单"));
    }
}
