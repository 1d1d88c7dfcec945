/*
 * Runs two dispatched orders side by side on the multi-order screen. takeTwo goes online, takes
 * both orders from their pushes and keeps their ids in fields. The tests then pick up, start,
 * cancel and settle the orders in turn. Each passenger is told apart on screen by the last four
 * digits of the phone number. The server's status and balance are read back through Trip.current
 * and the summary.
 */
package com.quaralix.eludriver.order.multi;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.order.Trip;
import com.quaralix.eludriver.order.arrive.OrderArrivedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MultiOrderTest {

    private long first;
    private long second;

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        Trip.tearDown();
    }

    /** A dispatched (拼车) 快车 order of a passenger with this phone, taken from its push. */
    private static long dispatched(String start, String end, String phone) {
        Map<String, String> p = new HashMap<>();
        p.put("type", "taxi");
        p.put("start", start);
        p.put("end", end);
        // pdFlag "1" makes this a dispatched order, which opens on the multi-order screen.
        p.put("pdFlag", "1");
        p.put("phone", phone);
        long id = Trip.server().passengerOrder(p).getJSONObject("data").getLongValue("orderId");
        Trip.pass(1);
        Trip.take();
        return id;
    }

    /** Two dispatched orders taken one after the other, both on the multi-order screen. */
    private void takeTwo() {
        Trip.onlineWith("快车");
        first = dispatched("科技园", "机场", "13912345678");
        assertEquals(MultiOrderActivity.class, AppStart.top().getClass());
        second = dispatched("南山", "福田", "13500001111");
        // Waits eight seconds of app time so that the screen shows both orders before the tests
        // act.
        Trip.pass(8);
    }

    private static boolean shows(String text) {
        return AppStart.texts(AppStart.top().getWindow().getDecorView()).contains(text);
    }

    private int status(long id) {
        // Trip.current returns null once the order has left the server's current orders, so this
        // throws for a settled or cancelled id.
        return Trip.current(id).getIntValue("status");
    }

    /** Settles the order on the fee screen just opened; returns the fare it showed. */
    private static double settle() {
        double fare = ((OrderArrivedActivity) AppStart.top()).getOrderAmount().getTotalAmount();
        AppStart.step("click:确认费用");
        AppStart.step("click:确定");
        Trip.pass(2);
        return fare;
    }

    @Test
    public void twoOrdersArePickedUpStartedAndSettledInTurn() {
        takeTwo();
        assertTrue(shows("5678") && shows("1111"));

        AppStart.step("click:sv_controller");
        // The first slide acts on the first order taken, which is shown by its phone tail 5678.
        assertTrue(shows("5678 已接到乘客"));
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        // After the start is confirmed, the server holds status 3 for this order; the second order
        // is expected to reach the same value below.
        assertEquals(3, status(first));
        // the same slide control goes on to the second passenger
        assertTrue(shows("1111"));
        AppStart.step("click:sv_controller");
        Trip.pass(1);
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        assertEquals(3, status(second));
        assertTrue(shows("到达目的地  ￥12.42"));

        double before = Trip.server().summary().getDoubleValue("balance");
        AppStart.step("click:sv_controller");
        // Arriving asks which passenger reached the destination; this one is chosen by its phone
        // tail.
        Trip.tap("1111");
        AppStart.step("click:确定");
        Trip.pass(1);
        double fare = settle();
        // One order remains, so settling returns to the multi-order screen and not the main one.
        assertEquals(MultiOrderActivity.class, AppStart.top().getClass());
        assertFalse(shows("1111"));

        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        fare += settle();
        assertEquals(MainActivity.class, AppStart.top().getClass());
        assertTrue(Trip.server().summary().getJSONArray("currentOrders").isEmpty());
        // each settled at the fare the fee screen showed, less 10 %
        assertEquals(before + fare * 0.9, Trip.server().summary().getDoubleValue("balance"), 0.02);
    }

    @Test
    public void aCancelledOrderLeavesTheScreenWithTheOther() {
        takeTwo();
        Trip.server().passengerCancel(second);
        Trip.pass(1);
        assertFalse(shows("1111"));
        assertTrue(shows("5678"));
        assertTrue(Trip.spoken().contains("您的订单已取消，订单号:" + second));

        Trip.server().passengerCancel(first);
        Trip.pass(1);
        assertEquals(MainActivity.class, AppStart.top().getClass());
    }

    @Test
    public void theOrderLeftAfterACancelTakesTheFirstSlide() {
        takeTwo();
        // When the first order is cancelled, the slide control moves to the remaining passenger,
        // 1111.
        Trip.server().passengerCancel(first);
        Trip.pass(1);
        assertFalse(shows("5678"));
        AppStart.step("click:sv_controller");
        assertTrue(shows("1111 已接到乘客"));
    }

    @Test
    public void aStartedOrderCanStillArriveAfterTheOtherIsCancelled() {
        takeTwo();
        AppStart.step("click:sv_controller");
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        // The second order is cancelled after the first has started; the first can still slide to
        // arrival and open the fee screen.
        Trip.server().passengerCancel(second);
        Trip.pass(1);
        assertFalse(shows("1111"));
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        assertEquals(OrderArrivedActivity.class, AppStart.top().getClass());
    }
}
