package com.quaralix.eludriver.order.single;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.alive.singlepixelactivity.SinglePixelActivity;
import com.quaralix.eludriver.order.Trip;
import com.quaralix.eludriver.order.arrive.OrderArrivedActivity;
import com.zalnonix.ui.widget.slideview.SlideView;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleOrderTest {

    private long id;

    @Before
    public void setUp() {
        Trip.setUp();
    }

    @After
    public void tearDown() {
        Trip.tearDown();
    }

    private static String slide() {
        return ((SlideView) AppStart.find("sv_controller")).getText();
    }

    private static void menu(String item) {
        AppStart.step("click:bmbtn_controller");
        AppStart.step("click:" + item);
        Trip.pass(1);
    }

    private int status() {
        return Trip.current(id).getIntValue("status");
    }

    /** Drives north from the pickup in steps of the given degrees of latitude. */
    private static double driveNorth(int steps, double step) {
        double lat = Trip.PICKUP_LAT;
        for (int i = 0; i < steps; i++) {
            lat += step;
            Trip.driveTo(lat, Trip.PICKUP_LNG);
        }
        return lat;
    }

    @Test
    public void pickupThroughTheSlideControlAndTheMenu() {
        id = Trip.takeRide("舒适型");
        assertEquals("去接 尾号5678 的乘客", slide());
        assertTrue(Trip.spoken().contains("现在去接尾号 5\t6\t7\t8\t的乘客，正在导航前往 科技园"));

        menu("订单状态");
        assertEquals(7, status());
        assertTrue(Trip.spoken().contains("正在等待乘客上车"));
        // starting from the menu needs the pickup confirmed on the slide control first
        menu("订单状态");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        AppStart.step("click:确认");
        assertEquals(7, status());

        AppStart.step("click:sv_controller");
        assertEquals("已接到乘客", slide());
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        Trip.pass(1);
        assertEquals(3, status());
        assertEquals("到达目的地", slide());

        menu("导航语音状态，点击切换");
        assertFalse(SharedPreferenceWrapper.getDriverPreference().getBoolean("NAVI_VOICE_ENABLE", true));
        AppStart.step("click:bmbtn_controller");
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("语音已关闭"));
    }

    @Test
    public void changingTheDestinationMovesTheOrdersEndAndReroutes() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        menu("修改终点");
        AppStart.step("type:请输入地址=机场");
        Trip.pass(1);
        Trip.tap("深圳宝安国际机场");
        Trip.pass(1);

        JSONObject order = Trip.current(id);
        assertEquals("深圳宝安国际机场", order.getString("destination"));
        assertEquals(22.6393, order.getJSONObject("trip").getDoubleValue("endLatitude"), 1e-6);
        assertTrue(AppStart.texts(AppStart.top().getWindow().getDecorView()).contains("深圳宝安国际机场"));
    }

    @Test
    public void meteringReportsDistanceAndWaitMinutesAndShowsTheFare() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        // seven fixes 0.004° (445 m) apart, the first 434 m from the start of the record
        driveNorth(7, 0.004);
        Trip.pass(20);
        assertEquals(3.10, Trip.current(id).getDoubleValue("realDistance"), 0.001);
        // 专车: 14 + 3.2 per km beyond 3 km
        assertTrue(AppStart.texts(AppStart.top().getWindow().getDecorView()).contains("14.32"));

        // waiting: a minute is added each minute
        menu("订单状态");
        Trip.pass(60);
        assertEquals(7, status());
        assertEquals(1, Trip.current(id).getIntValue("waitTime"));

        // back on the road: distance again, no more wait minutes
        menu("订单状态");
        Trip.driveTo(Trip.PICKUP_LAT + 0.032, Trip.PICKUP_LNG);
        Trip.pass(60);
        assertEquals(3, status());
        assertEquals(1, Trip.current(id).getIntValue("waitTime"));
        assertEquals(3.55, Trip.current(id).getDoubleValue("realDistance"), 0.001);
    }

    @Test
    public void anOrderReopenedAfterARestartGoesOnFromTheDistanceRecordedLast() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        driveNorth(7, 0.004);
        // the launch ad the first login downloaded, the login, and the order on the main screen
        AppStart.steps("restart;click:跳过;type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码="
                + AppStart.PASSWORD + ";click:cb_agreement;click:登录");
        Trip.pass(5);
        AppStart.step("click:起点：");
        Trip.pass(5);
        assertEquals(SingleOrderActivity.class, AppStart.top().getClass());
        Trip.pass(30);
        assertEquals(3.10, Trip.current(id).getDoubleValue("realDistance"), 0.001);
    }

    @Test
    public void arrivalSendsTheDropOffAndOpensTheFeeScreenWithTheRecordedDistance() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        double lat = driveNorth(5, 0.002);
        Trip.arrive();

        assertEquals(OrderArrivedActivity.class, AppStart.top().getClass());
        OrderArrivedActivity fees = (OrderArrivedActivity) AppStart.top();
        // 11 m short of the 1112 m straight from the pickup: the recorded distance
        assertEquals(1.10, fees.getOrderBean().getRealDistance(), 0.001);
        JSONObject order = Trip.current(id);
        assertEquals(lat, order.getJSONObject("trip").getDoubleValue("endLatitude"), 1e-6);
        assertEquals(1.10, order.getDoubleValue("realDistance"), 0.001);
    }

    @Test
    public void finalDistanceIsTheRecordedOneWithin90To120PercentOfTheRouteElseTheRoute() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        // a zigzag north (0.002° north, 0.001° east or west a leg): 970 m recorded, 109 % of the route
        for (int i = 1; i <= 4; i++) {
            Trip.driveTo(Trip.PICKUP_LAT + i * 0.002, Trip.PICKUP_LNG + (i % 2) * 0.001);
        }
        Trip.arrive();
        assertEquals(0.97, ((OrderArrivedActivity) AppStart.top()).getOrderBean().getRealDistance(), 0.001);
        Trip.back();
        assertFalse(AppStart.describe(AppStart.top()).contains("加载中..."));

        // on, zigzagging wider (0.004° a leg): 2838 m recorded, 160 % of the 1779 m route, which wins
        for (int i = 5; i <= 8; i++) {
            Trip.driveTo(Trip.PICKUP_LAT + i * 0.002, Trip.PICKUP_LNG + (i % 2) * 0.004);
        }
        Trip.arrive();
        assertEquals(1.78, ((OrderArrivedActivity) AppStart.top()).getOrderBean().getRealDistance(), 0.001);
    }

    @Test
    public void jumpsAndStandstillJitterAreNotCountedAsDriven() {
        id = Trip.takeRide("舒适型");
        Trip.pickUpAndStart();
        driveNorth(7, 0.001);
        // 10 m on from the last fix, near the points recorded: dropped
        Trip.driveTo(Trip.PICKUP_LAT + 0.0071, Trip.PICKUP_LNG);
        // a 2 km jump 10 s after the last fix counts as 100 m
        Trip.driveTo(Trip.PICKUP_LAT + 0.025, Trip.PICKUP_LNG);
        // standing a minute, then a 2 km jump: 100 m per 10 s since the last fix
        Trip.pass(50);
        Trip.driveTo(Trip.PICKUP_LAT + 0.043, Trip.PICKUP_LNG);
        Trip.pass(30);

        // 100 m and 6 legs of 111 m, then 100 m and 600 m
        assertEquals(1.47, Trip.current(id).getDoubleValue("realDistance"), 0.001);
    }

    @Test
    public void screenOffAndHomeKeyKeepTheDriverOnTheOrder() throws Exception {
        id = Trip.takeRide("舒适型");
        SingleOrderActivity order = (SingleOrderActivity) AppStart.top();
        Context app = RuntimeEnvironment.getApplication();

        AppStart.step("screen:off");
        Trip.pass(1);
        assertEquals(SinglePixelActivity.class, AppStart.top().getClass());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(0);
        assertEquals("锁屏后订单里程可能会丢失，是否返回订单界面？", shadowOf(reminder).getContentText().toString());
        AppStart.step("screen:on");
        Trip.pass(1);
        assertSame(order, AppStart.top());
        assertNull(shadowOf(notifications).getNotification(0));

        // the reminder, tapped while the one-pixel screen is up, returns to the same order screen
        AppStart.step("screen:off");
        Trip.pass(1);
        shadowOf(notifications).getNotification(0).contentIntent.send();
        Trip.pass(1);
        assertSame(order, AppStart.top());

        AppStart.step("home");
        Trip.pass(1);
        Trip.click("现在返回");
        assertSame(order, AppStart.top());
        assertEquals(2, status());
    }
}
