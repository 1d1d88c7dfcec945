/*
 * Exercises the order offer dialog, from a pushed order through taking, refusing, timing out and a
 * cancellation that arrives while the offer is shown. Trip sets up an online driver and a fake
 * server before each test and tears them down after. Trip.order pushes an order and returns its
 * id, and Trip.pass moves simulated time. The server's view of an order is then checked through
 * Trip.current or through a direct take request.
 */
package com.quaralix.eludriver.order.takeorder;

import android.content.Context;
import android.os.PowerManager;
import android.widget.TextView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.Trip;
import com.quaralix.eludriver.order.single.SingleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TakeOrderTest {

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        Trip.tearDown();
    }

    /**
     * Calls the take-order API directly, bypassing the dialog, and blocks for the first response;
     * the message shows how the server recorded the order, such as refused or taken.
     */
    private static String grab(long id) {
        return DriverService.Factory.getInstance().takeOrder(id).toBlocking().first().getMsg();
    }

    @Test
    public void takingAnOrderGrabsItAndOpensTheSingleOrderScreen() {
        Trip.onlineWith("舒适型");
        long id = Trip.order("科技园", "机场");
        Trip.pass(3);
        // After 3 of the offer's seconds have passed, the button reads the take label, one or more
        // spaces and a countdown in the twenties followed by the seconds unit.
        assertTrue(((TextView) AppStart.find("btn_take")).getText().toString().matches("接单 +2\\d秒"));

        Trip.take();

        assertEquals(SingleOrderActivity.class, AppStart.top().getClass());
        assertEquals(2, Trip.current(id).getIntValue("status"));
        assertTrue(OrderState.getInstance().isInOrder());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOrderPushedWhileTheScreenIsOffTurnsItOn() {
        Trip.onlineWith("舒适型");
        AppStart.step("screen:off");
        Trip.order("科技园", "机场");

        // The step log must show the wake lock the app acquires for an order, and the power
        // manager must report the screen as interactive.
        assertTrue(AppStart.steps("show").contains("The screen comes on: the app's wake lock eludriver:wakeUpScreen"));
        assertTrue(((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE)).isInteractive());
    }

    @Test
    public void closingRefusesTheOrderWhileARunOutCountdownDoesNot() {
        Trip.onlineWith("舒适型");
        long refused = Trip.order("科技园", "机场");
        Trip.pass(1);
        AppStart.step("click:iv_close");
        Trip.pass(1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing the dialog reports the order to the server as refused, so a later take request
        // is rejected with the refusal message.
        assertEquals("您已拒绝该订单", grab(refused));

        long missed = Trip.order("南山", "福田");
        // Thirty-one seconds outlast the countdown, so the dialog closes on its own.
        Trip.pass(31);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A countdown that runs out refuses nothing, so the same order can still be taken.
        assertEquals("接单成功", grab(missed));
    }

    @Test
    public void takingAnOrderCancelledMeanwhileClosesTheDialog() {
        Trip.onlineWith("舒适型");
        long id = Trip.order("科技园", "机场");
        Trip.pass(1);
        Trip.server().passengerCancel(id);
        Trip.pass(1);
        // The cancellation alone leaves the offer dialog open; it closes only when the take
        // attempt fails.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Trip.take();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class, AppStart.top().getClass());
        // No order state is left behind, so the driver stays on the main screen and is not in an
        // order.
        assertFalse(OrderState.getInstance().isInOrder());
    }
}
