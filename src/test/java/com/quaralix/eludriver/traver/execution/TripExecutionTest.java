/*
 * Robolectric tests of the driver's taken carpool and line trips. An order pushed by the server is
 * taken into the trips screen, then started, navigated, ended or cancelled, and its passengers are
 * called or navigated to. setUp logs in through TripSteps before each test and tearDown calls end,
 * so every test starts from the main screen with a fresh test clock. takeCarpool and takeLineOrder
 * bring a test to TraverExecutionActivity; chooseLine alone leaves the driver waiting on a line,
 * and boom opens the controller menu and taps one of its items.
 */
package com.quaralix.eludriver.traver.execution;

import android.content.Intent;

import com.amap.api.navi.AMapNavi;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.thirdparty.amaplocation.nav.AMapNavActivity;
import com.quaralix.eludriver.traver.execution.traver.passenger.TraverPassengerActivity;
import com.quaralix.eludriver.traver.execution.zhuanxian.passenger.ZhuanXianPassengerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import apiserver.DriverApiServer;

import static com.quaralix.eludriver.traver.TripSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Carpool and line orders by push, my trips, their passengers and the navigation screen. */
@RunWith(RobolectricTestRunner.class)
public class TripExecutionTest {

    @Before
    public void setUp() {
        // Login also puts the app's computation-scheduler timers on a clock the test advances.
        login();
    }

    @After
    public void tearDown() {
        end();
    }

    /** A passenger's carpool order is pushed; the driver takes it and goes to his trips. */
    private static void takeCarpool() {
        // The server places a carpool order and pushes it; one second later the order is on
        // screen.
        DriverApiServer.current().passengerOrder("carpool", "南山区科技园", "福田区会展中心");
        run(1);
        assertTrue(screen().contains("市内顺风车·拼车"));
        // The order is taken, then the driver agrees to go to the carpool screen.
        click("btn_take");
        run(2);
        assertTrue(screen().contains("是否进入顺风车界面查看？"));
        click("确定");
        run(2);
    }

    /** The driver waits on the airport line with 4 seats. */
    private static void chooseLine() {
        click("顺风车/专线");
        run(2);
        tap("专线");
        run(1);
        tap("送机");
        run(1);
        click("接单");
        // The seat dialog is confirmed without changing it.
        click("确定");
        run(2);
    }

    /** A passenger orders on the line the driver waits on; the driver takes it and goes to his trips. */
    private static void takeLineOrder() {
        chooseLine();
        Map<String, String> order = new HashMap<>();
        order.put("type", "zhuanxian");
        order.put("lineId", "70003");
        DriverApiServer.current().passengerOrder(order);
        run(1);
        click("btn_take");
        run(2);
        assertTrue(screen().contains("是否进入专线界面查看？"));
        click("确定");
        run(2);
    }

    private static void boom(String item) {
        // bmb_controller opens the menu; its items are then tapped by their labels.
        click("bmb_controller");
        tap(item);
    }

    @Test
    public void carpoolOrderByPushIsTakenIntoMyTrips() {
        takeCarpool();

        assertEquals(TraverExecutionActivity.class, AppStart.top().getClass());
        String screen = screen();
        assertTrue(screen.contains("顺风车行程") && screen.contains("专线行程"));
        assertTrue(screen.contains("深圳市-福田区会展中心"));
        // One carpool passenger is now listed under the trip.
        assertTrue(screen.contains("拼车·1人"));
    }

    @Test
    public void lineOrderByPushIsTakenIntoMyTrips() {
        takeLineOrder();

        assertEquals(TraverExecutionActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("深圳市-宝安国际机场T3"));
        assertTrue(screen().contains("已接单·1人"));
    }

    @Test
    public void carpoolTripStartsNavigatesAndEnds() {
        takeCarpool();
        boom("开始行程");
        click("确定");
        run(2);
        assertTrue(screen().contains("行程已开始，请安全驾驶"));

        boom("导航");
        run(2);
        assertEquals(AMapNavActivity.class, AppStart.top().getClass());
        // Back from navigation to the trip screen.
        AppStart.step("back");

        boom("结束行程");
        click("确定");
        run(2);
        assertTrue(screen().contains("行程已结束"));
        // An ended trip leaves the list.
        assertFalse(screen().contains("拼车·1人"));
    }

    @Test
    public void carpoolTripCancelsOnlyBeforeItStarts() {
        takeCarpool();
        boom("结束行程");
        click("确定");
        run(2);
        // Ending a trip that has not started is refused.
        assertTrue(screen().contains("行程未开始"));

        click("取消行程");
        assertTrue(screen().contains("确认取消行程？"));
        click("确定");
        run(2);
        assertTrue(screen().contains("行程已取消"));
        assertFalse(screen().contains("拼车·1人"));
    }

    @Test
    public void startedCarpoolTripCannotBeCancelled() {
        takeCarpool();
        boom("开始行程");
        click("确定");
        run(2);
        click("取消行程");
        click("确定");
        run(2);

        // Once started, the trip can no longer be cancelled.
        assertTrue(screen().contains("行程已开始，不能取消"));
    }

    @Test
    public void carpoolPassengersCanBeCalledAndNavigatedTo() {
        takeCarpool();
        tap("拼车·1人");
        run(2);
        assertEquals(TraverPassengerActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("王女士"));

        click("img_phone");
        // The call opens another app, so TripSteps records its intent; the newest one is the call.
        Intent call = started().get(started().size() - 1);
        assertEquals("tel:13912345678", call.getDataString());
        click("导航");
        run(2);
        assertEquals(AMapNavActivity.class, AppStart.top().getClass());
    }

    @Test
    public void navigationScreenPlansTheRouteAndGuides() throws Exception {
        takeCarpool();
        boom("导航");
        run(2);

        assertEquals(AMapNavActivity.class, AppStart.top().getClass());
        // A planned route with positive length shows that route planning ran.
        assertTrue(AMapNavi.getInstance(RuntimeEnvironment.getApplication()).getNaviPath().getAllLength() > 0);
    }

    @Test
    public void lineTripStartsAndEnds() {
        takeLineOrder();
        boom("开始行程");
        click("确定");
        run(2);
        assertTrue(screen().contains("已出发，请安全驾驶"));

        boom("结束行程");
        click("确定");
        run(2);
        assertTrue(screen().contains("行程已结束"));
        assertFalse(screen().contains("已接单·1人"));
    }

    @Test
    public void linePassengersAreNavigatedToWhereTheyWait() {
        takeLineOrder();
        tap("已接单·1人");
        run(2);
        assertEquals(ZhuanXianPassengerActivity.class, AppStart.top().getClass());
        assertTrue(screen().contains("王女士"));

        click("导航");
        run(2);
        assertEquals(AMapNavActivity.class, AppStart.top().getClass());
    }

    @Test
    public void lineOrderForMoreThanTheSeatsPickedIsRefused() {
        chooseLine();
        Map<String, String> order = new HashMap<>();
        order.put("type", "zhuanxian");
        order.put("lineId", "70003");
        // Five people on a line that was chosen with fewer seats.
        order.put("people", "5");
        DriverApiServer.current().passengerOrder(order);
        run(1);
        click("btn_take");
        run(2);

        // The order is refused with a toast.
        assertEquals("座位不足", ShadowToast.getTextOfLatestToast());
        // The take button stays visible, so the order is still on offer.
        assertTrue(AppStart.find("btn_take").isShown());
    }

    @Test
    public void lineWithoutPassengersOpensNoListButCancels() {
        chooseLine();
        // The trips screen is opened directly, since no taken order led there.
        TraverExecutionActivity.start(AppStart.top());
        run(2);
        tap("未接单");
        // Tapping a line with no passengers keeps the trips screen instead of opening a passenger
        // list.
        assertEquals(TraverExecutionActivity.class, AppStart.top().getClass());

        click("取消行程");
        click("确定");
        run(2);
        assertTrue(screen().contains("已取消该专线行程"));
        // A cancelled line leaves the list.
        assertFalse(screen().contains("未接单"));
    }
}
