package com.quaralix.eludriver.main;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.order.single.OrderStateHolder;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the main-screen tests add to AppStart: a tap that prefers a clickable text (a button over a
 * title), speech they can hear, and the trip state reset after a test.
 */
public final class DeviceActs {

    private DeviceActs() {
    }

    /** Taps the text as a finger would: the list row or the nearest clickable view that holds it gets the click. */
    public static void tap(String label) {
        View view = clickable(AppStart.top().getWindow().getDecorView(), label);
        if (view == null || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            view = AppStart.find(label);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppStart.settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.settle();
    }

    /** A visible clickable text view showing exactly this label (a button rather than a title). */
    private static View clickable(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.isClickable() && view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
