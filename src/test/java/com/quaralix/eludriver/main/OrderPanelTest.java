/*
 * Checks the main screen's panel for orders the driver has taken but not finished. One such order
 * is shown and spoken, blocks going offline and opens the single-order screen; two open the
 * multi-order screen. mainWithTakenOrders sets up the orders through direct service calls, then
 * starts the main screen anew so it opens with them. tapPanel taps the panel by its start label
 * and lets a second pass.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.multi.MultiOrderActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;

import apiserver.DriverApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderPanelTest {

    @Before
    public void setUp() {
        DeviceActs.freshSpeech();
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    /** The driver, online with the express car, has taken these passengers' orders; the main screen opens anew. */
    static Activity mainWithTakenOrders(String... starts) {
        Activity main = AppStart.loginAsDriver();
        for (String start : starts) {
            // Each passenger order is created on the server, and its id is read from the
            // response's data object.
            long id = DriverApiServer.current().passengerOrder("taxi", start, "福田区会展中心")
                    .getJSONObject("data").getLongValue("orderId");
            // Each order is taken between onLine_V2(2) and onLine_V2(0); the onLine_V2(2) after
            // the loop leaves the driver in the mode the screen then opens in.
            DriverService.Factory.getInstance().onLine_V2(2).toBlocking().first();
            assertEquals("OK", DriverService.Factory.getInstance().takeOrder(id).toBlocking().first().getStatus());
            DriverService.Factory.getInstance().onLine_V2(0).toBlocking().first();
        }
        DriverService.Factory.getInstance().onLine_V2(2).toBlocking().first();
        // Starting MainActivity again from the existing one puts a new main screen on top, created
        // after the orders exist, and top() returns it.
        MainActivity.startActivity(main);
        AppStart.run(1);
        return AppStart.top();
    }

    static void tapPanel() {
        DeviceActs.tap("起点：");
        AppStart.run(1);
    }

    @Test
    public void anUnfinishedOrderIsShownAndSpokenAndOpensItsOrderScreen() {
        Activity main = mainWithTakenOrders("南山区科技园");
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("南山区科技园"));
        assertTrue(DeviceActs.spoken().contains("您有未处理完订单，请完成订单"));

        AppStart.step("click:下线");
        AppStart.run(1);
        // With an order open the offline click is refused: the server still reports online and the
        // app says why.
        assertTrue(DriverApiServer.current().summary().getBooleanValue("online"));
        assertTrue(DeviceActs.spoken().contains("您正处于接单状态，请处理完订单再下线"));

        tapPanel();
        Activity order = AppStart.top();
        assertEquals(SingleOrderActivity.class, order.getClass());
        // The order screen receives the order as a Serializable OrderBean, keyed by its class name
        // inside the "bundle" extra.
        OrderBean bean = (OrderBean) order.getIntent().getBundleExtra("bundle").getSerializable(OrderBean.class.getName());
        assertEquals("南山区科技园", bean.getReservationAddress());
    }

    @Test
    public void twoUnfinishedOrdersOpenTheMultiOrderScreen() {
        mainWithTakenOrders("南山区科技园", "福田区车公庙");
        tapPanel();
        assertEquals(MultiOrderActivity.class, AppStart.top().getClass());
    }
}
