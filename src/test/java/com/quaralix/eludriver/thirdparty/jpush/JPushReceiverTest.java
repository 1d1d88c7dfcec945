/*
 * Robolectric tests that drive the app through the Trip helper and check how pushes reach the
 * driver. They cover five cases: an order push opens one take-order dialog, a GeTui payload is
 * dispatched by its numeric title, both push ids end up in the server's summary, spoken and popup
 * messages are said or shown, and a stale or in-ride order is not offered. JUnit runs setUp before
 * and tearDown after every test, so each test works in Trip state opened just for it. Results are
 * read back in two ways: lastPush scans the broadcast intents Robolectric recorded, and dialogText
 * reads the newest showing dialog.
 */
package com.quaralix.eludriver.thirdparty.jpush;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTPushDelivery;
import com.igexin.sdk.PushManager;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.order.Trip;
import com.quaralix.eludriver.thirdparty.getui.GTPushIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushDelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    /**
     * Robolectric's application for the running test; its shadow records every broadcast sent,
     * which lastPush reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test even when it fails, so whatever Trip.setUp prepared is
        // released before the next test starts.
        Trip.tearDown();
    }

    /** The last push message that JPush, or GeTui's intent service, handed to the app's receiver. */
    private String lastPush(boolean geTui) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walks the recorded broadcasts from newest to oldest, so the first match is the latest
        // push of the chosen channel; with no match on that channel the result is null.
        for (int i = sent.size() - 1; i >= 0; i--) {
            // JPush messages are matched by JPush's received-message action and read from its
            // message extra; GeTui ones by an action equal to GTPushIntentService's class name and
            // read from the KEY_TITLE_CONTENT entry of the "bundle" extra.
            if (!geTui && JPushInterface.ACTION_MESSAGE_RECEIVED.equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra(JPushInterface.EXTRA_MESSAGE);
            }
            if (geTui && GTPushIntentService.class.getName().equals(sent.get(i).getAction())) {
                return sent.get(i).getBundleExtra("bundle").getString("KEY_TITLE_CONTENT");
            }
        }
        return null;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts; a dismissed or absent one gives an empty
        // string, so the contains() checks in the tests fail instead of throwing.
        return dialog != null && dialog.isShowing() ? AppStart.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void orderPushComesOnBothChannelsAndOpensTheTakeOrderDialogOnce() {
        Trip.onlineWith("舒适型");
        // Dialogs shown so far, counted after going online, so the later assertion measures only
        // what the order brought.
        int shown = ShadowDialog.getShownDialogs().size();
        Trip.order("科技园", "机场");
        Trip.pass(2);

        assertTrue(dialogText(), dialogText().contains("科技园") && dialogText().contains("机场"));
        // The same message text must have come through both JPush and GeTui.
        assertEquals(lastPush(false), lastPush(true));
        // Exactly one more dialog although the order arrived on two channels, so the duplicate was
        // dropped.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void geTuiPayloadIsDispatchedByItsTitle() {
        Trip.login();
        JSONObject push = new JSONObject();
        push.put("uniquelyId", 777);
        // Title 6 is the kind DriverApiServer's pushSpeak documents as a spoken message.
        push.put("title", 6);
        push.put("content", "前方路段施工，请注意绕行");

        // Delivered straight through GeTui's entry point, with no server involved, so only the
        // GeTui path carries it.
        GTPushDelivery.deliverPayload(app, push.toJSONString());
        // Half a second for the app to handle the payload before reading what was spoken.
        AppStart.run(0.5);

        // The newest spoken text equals the content, so title 6 was routed to speech.
        assertEquals("前方路段施工，请注意绕行", Trip.spoken().get(Trip.spoken().size() - 1));
    }

    @Test
    public void bothPushIdsAreRegisteredWithTheServer() {
        Trip.login();
        // Right after login the JPush registration id is already on the server.
        assertEquals(JPushInterface.getRegistrationID(app), Trip.server().summary().getString("pushRegistrationId"));

        // GeTui comes up (as on the app's next start) and hands over its client id
        PushManager.getInstance().initialize(app);
        // One second for the app to pass GeTui's new client id on to the server.
        AppStart.run(1);

        JSONObject summary = Trip.server().summary();
        assertEquals(PushManager.getInstance().getClientid(app), summary.getString("pushClientId"));
        // Reporting the GeTui id must leave the stored JPush id unchanged.
        assertEquals(JPushInterface.getRegistrationID(app), summary.getString("pushRegistrationId"));
    }

    @Test
    public void spokenAndPopupMessagesReachTheDriver() {
        Trip.login();
        Trip.server().pushSpeak("今晚十点系统维护");
        Trip.server().pushPopup("请于本周内完成年检");
        AppStart.run(0.5);

        // each came on both channels, and is had once
        assertEquals(lastPush(false), lastPush(true));
        // Collections.frequency counts every time the text was said during the test, not just the
        // last entry.
        assertEquals(1, Collections.frequency(Trip.spoken(), "今晚十点系统维护"));
        assertTrue(dialogText(), dialogText().contains("请于本周内完成年检"));
        // Tapping the popup's button must close it.
        AppStart.step("click:朕知道了");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newOrderIsNotOfferedWhenStaleOrWhileInARideOrder() {
        Trip.onlineWith("舒适型");
        int shown = ShadowDialog.getShownDialogs().size();
        // The order's JSON as the server returned it under data.order; it is edited and pushed
        // again below.
        JSONObject order = Trip.server().passengerOrder("taxi", "科技园", "机场").getJSONObject("data").getJSONObject("order");
        Trip.pass(1);
        // The first offer's dialog is closed so a new dialog would be noticed.
        ShadowDialog.getLatestDialog().dismiss();
        // pushed seven minutes after it was placed
        order.put("setouttime", String.valueOf(System.currentTimeMillis() - 7 * 60_000));
        JSONObject push = new JSONObject();
        push.put("uniquelyId", 901);
        push.put("title", 1);
        push.put("content", order.toJSONString());
        // The edited order goes through JPush's delivery directly, wrapped in the same
        // uniquelyId/title/content shape, with title 1.
        PushDelivery.deliverMessage(app, "1", push.toJSONString(), null);
        Trip.pass(1);
        // Still only the first offer's dialog: the stale push opened none.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        // in a ride (non-dispatch) order, no second order is offered
        Trip.order("南山", "福田");
        Trip.pass(1);
        // Taking this order puts the driver into a ride order before the next one arrives.
        Trip.take();
        Trip.order("宝安", "罗湖");
        Trip.pass(1);
        // The second order's start place must not appear in a showing dialog.
        assertFalse(dialogText().contains("宝安"));
    }
}
