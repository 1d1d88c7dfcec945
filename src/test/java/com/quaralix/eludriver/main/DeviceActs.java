package com.quaralix.eludriver.main;

import android.speech.tts.TextToSpeech;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.order.single.OrderStateHolder;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;

import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the main-screen tests add to AppStart: a tap, speech they can hear, and the trip state reset
 * after a test.
 */
public final class DeviceActs {

    private DeviceActs() {
    }

    /** Taps the text as a finger would (AppStart's click: a button over a title, a list row). */
    public static void tap(String label) {
        AppStart.step("click:" + label);
    }

    /** A fresh speech engine (the app's TtsController over Android's TextToSpeech), ready to speak. */
    public static void freshSpeech() {
        TtsController.getInstance().destroy();
        TtsController.getInstance();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** What the app has said since freshSpeech(). */
    public static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** Resets the trip state, closes every screen and service and stops the server, so that the next test starts clean. */
    public static void closeAll() {
        LocationHolder.getInstance().setNeedUpdateLocation(false);
        OrderStateHolder.getInstance().setNeedCalDistance(false);
        AppStart.shutDown();
    }
}
