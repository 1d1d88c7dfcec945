/*
 * Each test starts from a driver session opened by the static TripSteps helpers and closes it
 * afterwards. The only shared state a test changes is the current DriverApiServer fake, whose
 * passenger cancellations decide which reservations exist. Tests act by clicking or tapping
 * visible text and move the simulated clock with run and advance. They then check the top activity
 * from AppStart or the rendered screen text.
 */
package com.quaralix.eludriver.order.reservation;

import android.content.Intent;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.order.single.SingleOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.DriverApiServer;

import static com.quaralix.eludriver.traver.TripSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reservations button, the reminder, the list with its actions, a reserved trip. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {

    @Before
    public void setUp() {
        // Every test needs a logged-in driver, because the reservations button, the reminder and
        // the list all come from that session.
        login();
    }

    @After
    public void tearDown() {
        // Ends the session so the next test's login starts from a fresh app state.
        end();
    }

    @Test
    public void reservationsButtonOpensTheDriversReservations() {
        click("预约单");
        // Gives the list two simulated seconds to load from the fake server before the screen is
        // read.
        run(2);

        assertEquals(ReservationActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("D202401020001"));
        assertTrue(screen().contains("到：罗湖区深圳火车站"));
        assertTrue(screen().contains("请及时开始预约行程，避免订单超时取消"));
    }

    @Test
    public void reminderAMinuteAfterStartShowsTheReservationLeavingSoon() {
        // Moves the clock just past one minute after start, when the reminder is due.
        advance(61);
        // Polls in 0.1-second steps, at most 20 times, so the reminder has up to 2 extra seconds
        // to render; the loop exits as soon as the text shows.
        for (int i = 0; i < 20 && !screen().contains("您有预约订单即将出发，请及时处理"); i++) {
            run(0.1);
        }
        // The screen text is the failure message, so a failing run shows what was displayed
        // instead.
        assertTrue(screen(), screen().contains("您有预约订单即将出发，请及时处理"));

        click("立即查看");
        run(2);
        assertEquals(ReservationActivity.class, AppStart.top().getClass());
    }

    @Test
    public void noReminderWhenNoReservationLeavesWithinHalfAnHour() {
        // 80101 leaves in 25 minutes; the one left leaves in 5 hours
        DriverApiServer.current().passengerCancel(80101);
        // Lets the cancellation reach the app before the minute passes, so the reminder check sees
        // only the reservation five hours out.
        run(1);
        advance(61);
        run(1);

        assertFalse(screen().contains("温馨提示"));
    }

    @Test
    public void reservationsButtonTipsWhenThereAreNone() {
        // With both reservations cancelled, the driver has none left.
        DriverApiServer.current().passengerCancel(80101);
        DriverApiServer.current().passengerCancel(80102);
        run(1);
        click("预约单");
        run(2);

        assertTrue(screen().contains("暂无预约订单"));
    }

    @Test
    public void callingFromTheListDialsThePassenger() {
        click("预约单");
        run(2);
        tap("D202401020001");
        tap("联系乘客");

        // The dial is the last intent the app started, so the newest entry is read.
        Intent call = started().get(started().size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:18633334444", call.getDataString());
    }

    @Test
    public void startingAReservedTripOpensItsOrderScreen() {
        click("预约单");
        run(2);
        tap("D202401020001");
        tap("开始行程");
        // Two seconds let the order screen open and load the reserved trip.
        run(2);

        assertEquals(SingleOrderActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("宝安国际机场T3"));
        assertTrue(screen().contains("去接 尾号4444 的乘客"));
    }
}
