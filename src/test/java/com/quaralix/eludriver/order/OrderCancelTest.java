/*
 * Checks that a passenger's cancel reaches the driver in two places: on the single-order screen
 * and, after an app restart, on the main screen's panel. Trip.setUp clears process-wide singletons
 * before each test. Trip.tearDown closes the screens afterwards. Trip.pass moves the looper and Rx
 * clocks forward so that pushes and delayed exits happen.
 */
package com.quaralix.eludriver.order;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderCancelTest {

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        Trip.tearDown();
    }

    private static boolean shows(String text) {
        return AppStart.texts(AppStart.top().getWindow().getDecorView()).contains(text);
    }

    @Test
    public void passengerCancelReachesTheOrderScreenAndTheMainPanel() {
        long first = Trip.takeRide("舒适型");
        Trip.server().passengerCancel(first);
        Trip.pass(1);
        // One second after the cancel, a toast names the order id while the order screen is still
        // on top.
        assertEquals("您的订单已取消，订单号:" + first + ", 即将退出", ShadowToast.getTextOfLatestToast());
        assertEquals(SingleOrderActivity.class, AppStart.top().getClass());
        // Two more seconds take the app back to the main screen, and the order state is no longer
        // in an order.
        Trip.pass(2);
        assertEquals(MainActivity.class, AppStart.top().getClass());
        assertFalse(OrderState.getInstance().isInOrder());

        // an order taken, then the app reopened: the main screen's panel shows it until it is cancelled
        long second = Trip.order("南山", "福田");
        // The second passes so that the new order's push reaches the driver before it is taken.
        Trip.pass(1);
        Trip.take();
        assertEquals(SingleOrderActivity.class, AppStart.top().getClass());
        // restart finishes every screen and logs in again, so the panel must be rebuilt from the
        // server's data.
        Trip.restart();
        Trip.pass(1);
        assertTrue(shows("南山"));
        Trip.server().passengerCancel(second);
        Trip.pass(1);
        assertFalse(shows("南山"));
        // The cancel is also spoken, with the second order's id.
        assertTrue(Trip.spoken().contains("您的订单已取消，订单号:" + second));
        assertFalse(OrderState.getInstance().isInOrder());
    }
}
