/*
 * Takes an order through to the fee screen and settles it, then checks the driver's balance from
 * the server's summary. The first test adds extras through the plus, minus and text inputs. The
 * taxi test enters a meter amount. The chauffeur test pays in cash and goes below zero. round2
 * keeps the expected balance in cents, the way the commission is compared.
 */
package com.quaralix.eludriver.order.arrive;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.order.Trip;
import com.quaralix.eludriver.order.bean.OrderAmount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderArrivedTest {

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        Trip.tearDown();
    }

    /** The fee input in the row of this minus button. */
    private static EditText input(String minusButton) {
        // Finds the row through the minus button's parent and returns the first EditText in it; a
        // row without one fails the test.
        ViewGroup row = (ViewGroup) AppStart.find(minusButton).getParent();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof EditText) {
                return (EditText) row.getChildAt(i);
            }
        }
        throw new IllegalStateException("no input beside " + minusButton);
    }

    private static boolean shows(String text) {
        return AppStart.texts(AppStart.top().getWindow().getDecorView()).contains(text);
    }

    private static double balance() {
        return Trip.server().summary().getDoubleValue("balance");
    }

    private static double round2(double v) {
        // Rounds to cents: 3.456 becomes 345.6, then 346, then 3.46.
        return Math.round(v * 100) / 100.0;
    }

    @Test
    public void extraFeesAreAddedUpAndSettledOnTheServer() {
        Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        Trip.driveTo(Trip.PICKUP_LAT + 0.004, Trip.PICKUP_LNG);
        Trip.arrive();
        OrderAmount amount = ((OrderArrivedActivity) AppStart.top()).getOrderAmount();
        double fare = amount.getTotalAmount();
        double before = balance();

        Trip.tap("iv_fee_guoLu_plus");
        Trip.tap("iv_fee_guoLu_plus");
        // Two plus taps and one minus tap leave this fee at 1, as the total checked below shows.
        Trip.tap("iv_fee_guoLu_minus");
        // under 1 the minus step does nothing
        Trip.tap("iv_fee_yuanCheng_minus");
        input("iv_fee_other_minus").setText("3.5");
        // Text that is not a number shows a format error, and the field adds nothing to the total.
        input("iv_fee_yuanCheng_minus").setText("abc");
        Trip.pass(1);
        assertTrue(shows("数字格式转换错误"));
        // String.valueOf matches the total's text: a fare of 30.0 gives 30.0 + 1 + 3.5, shown as
        // "34.5".
        assertTrue(shows(String.valueOf(fare + 1 + 3.5)));

        AppStart.step("click:确认费用");
        AppStart.step("click:确定");
        Trip.pass(2);

        assertEquals(MainActivity.class, AppStart.top().getClass());
        // the fare less 10 % commission, and the extras, to the driver
        assertEquals(round2(before + fare - round2(fare * 0.1) + 4.5), balance(), 0.001);
        assertTrue(Trip.server().summary().getJSONArray("currentOrders").isEmpty());
    }

    @Test
    public void taxiOrderIsSettledAtTheMeterAmount() {
        Trip.login();
        Trip.goOnline("出租车");
        Trip.order("科技园", "机场");
        Trip.pass(1);
        Trip.take();
        // a taxi order runs on the multi-order screen
        AppStart.step("click:sv_controller");
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(2);
        double before = balance();

        // the meter dialog opens at once and takes only an amount above zero
        assertTrue(AppStart.steps("click:btn_confirm").contains("Toast: 请输入金额"));
        Trip.pass(1);
        AppStart.step("type:edt_text=0");
        AppStart.step("click:btn_confirm");
        Trip.pass(1);
        // Zero is rejected as well: the amount field is still showing.
        assertTrue(AppStart.find("edt_text").isShown());
        AppStart.step("type:edt_text=36.5");
        AppStart.step("click:btn_confirm");
        AppStart.step("click:确定");
        Trip.pass(2);

        assertEquals(MainActivity.class, AppStart.top().getClass());
        // The driver gets 36.5 less a 10% commission of 3.65.
        assertEquals(round2(before + 36.5 - 3.65), balance(), 0.001);
    }

    @Test
    public void chauffeurPaidInCashCostsTheDriverTheCommissionAndOffliningWhenShort() {
        Trip.login();
        Trip.goOnline("代驾");
        Trip.order("科技园", "机场");
        Trip.pass(1);
        Trip.take();
        Trip.driveTo(Trip.PICKUP_LAT, Trip.PICKUP_LNG);
        Trip.pickUpAndStart();
        // a long trip: 1000 km north; the route distance is billed
        Trip.driveTo(Trip.PICKUP_LAT + 9, Trip.PICKUP_LNG);
        Trip.arrive();
        double fare = ((OrderArrivedActivity) AppStart.top()).getOrderAmount().getTotalAmount();
        double before = balance();

        AppStart.step("click:确认费用");
        // Chooses the driver-pays-cash option, so the fare does not reach the balance and only the
        // commission is taken from it.
        Trip.tap("司机代付(现金)");
        AppStart.step("click:确定");
        Trip.pass(2);

        assertEquals(round2(before - round2(fare * 0.1)), balance(), 0.001);
        // The trip is long enough that its commission pushes the balance below zero, and the
        // server then marks the driver offline.
        assertTrue(balance() < 0);
        assertFalse(Trip.server().summary().getBooleanValue("online"));
        assertEquals(MainActivity.class, AppStart.top().getClass());
    }
}
