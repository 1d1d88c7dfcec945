/*
 * Covers location handling: restarting location by alarm, uploading positions while online,
 * measuring trip distance and keeping the location service alive. Helpers deliver positions as the
 * app's location broadcast, drive the Robolectric main looper and alarms, and switch the GPS
 * providers. The distance tests use meter to reset the stored distance record and the order state,
 * then compare the distance total against straight-line metres between positions. Other tests read
 * bound service connections, toasts, wake locks and the fake server summary to check the results.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.main.DeviceActs;
import com.quaralix.eludriver.order.single.OrderStateHolder;
import com.zalnonix.http.HttpManager;

import apiserver.DriverApiServer;
import cn.jpush.android.service.PushDelivery;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        // Closes the activities each test opened, so state does not leak into the next test.
        DeviceActs.closeAll();
    }

    static void idle(int seconds) {
        // Runs the main looper's scheduled work for the given number of seconds of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String address(Activity main) {
        return String.join(" ", AppStart.texts(main.findViewById(R.id.stv_position)));
    }

    static void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are switched together, so location is either fully on or fully off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    static void fireAlarm(Activity main) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // Fires only the earliest scheduled alarm, then settles so the work it triggers finishes.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppStart.settle();
    }

    @Test
    public void theAlarmRestartsLocatingWhenNoFixCameAndTheServiceSendsMovedFixesToTheMainScreen() {
        // GPS is off during login, so no position arrives before the alarm fires.
        gps(false);
        Activity main = AppStart.loginAsDriver();
        gps(true);
        AppStart.locate(22.5370, 114.0600);
        // With GPS back on and a position set, the alarm must restart locating, and the resulting
        // address shows on the main screen.
        fireAlarm(main);
        assertTrue(address(main), address(main).endsWith("星光KTV"));

        // Within a minute of a fix the alarm leaves the service as it is: the move shows at its next fix.
        AppStart.locate(22.5390, 114.0550);
        // This alarm comes within a minute of the last position, so the service is left running
        // and the address does not change yet.
        fireAlarm(main);
        assertTrue(address(main), address(main).endsWith("星光KTV"));
        // Ten seconds let the running service deliver its next position, which then shows the new
        // address.
        idle(10);
        assertTrue(address(main), address(main).endsWith("福田商务酒店"));
    }

    /** A fix as LocationService broadcasts it. */
    static void fix(double latitude, double longitude, long time) {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        Bundle bundle = new Bundle();
        bundle.putParcelable("AMAPLOCATION", location);
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's own package, and idling the main looper runs the
        // receiver before the method returns.
        app.sendBroadcast(new Intent(LocationReceiver.ACTION_LOCATION).setPackage(app.getPackageName()).putExtra("bundle", bundle));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void whileOnlineFixesAreUploadedAndThoseThatFailGoOutAgainWithTheNext() throws Exception {
        // Overlay permission is granted so that going online is not held up by a permission
        // prompt.
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.loginAsDriver();
        AppStart.step("click:上线");
        AppStart.run(1);
        DeviceActs.tap("粤B6D789");
        AppStart.run(1);
        List<AMapLocation> cache = LocationHolder.getInstance().getLocationsCache();
        if (cache != null) {
            // Starts the cache empty so the size checks count only this test's positions; a null
            // cache needs no clearing.
            cache.clear();
        }
        String base = System.getProperty(HttpManager.API_BASE_PROPERTY);
        // Binding and closing port 0 gives a free local port with nothing listening, so every
        // upload made in this window fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty(HttpManager.API_BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        try {
            fix(22.551, 114.05, 1000);
            fix(22.552, 114.05, 2000);
            AppStart.run(1);
        } finally {
            // The API base is restored even if delivery throws, so later requests reach the fake
            // server again.
            System.setProperty(HttpManager.API_BASE_PROPERTY, base);
        }
        cache = LocationHolder.getInstance().getLocationsCache();
        // Both failed positions are kept in the cache for the next upload.
        assertEquals(2, cache.size());
        // Each failed upload also shows the update-failed toast.
        assertEquals("更新位置失败", ShadowToast.getTextOfLatestToast());

        fix(22.553, 114.05, 3000);
        AppStart.run(1);
        // The cache list read earlier is the one emptied, so one successful upload sent the kept
        // positions along with the new one.
        assertEquals(0, cache.size());
        double latitude = DriverApiServer.current().summary().getDoubleValue("latitude");
        // Only the fact that one of the three positions reached the server is pinned, not which
        // one was stored last.
        assertTrue(latitude == 22.551 || latitude == 22.552 || latitude == 22.553);
    }

    /** The order screen has started metering order 9001 from nothing. */
    static void meter(long orderId) {
        DriverApiServer.start();
        // Deletes stored distance records, so the count and load checks see only rows written
        // after this reset.
        DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().deleteAll();
        OrderStateHolder.getInstance().setCurOrderId(orderId);
        OrderStateHolder.getInstance().getmCalDisEntity().setDis(0);
        OrderStateHolder.getInstance().setNeedCalDistance(true);
        // Both flags must be set, or incoming positions are neither measured nor stored.
        LocationHolder.getInstance().setNeedUpdateLocation(true);
    }

    static float distance() {
        return OrderStateHolder.getInstance().getmCalDisEntity().getDis();
    }

    static float metres(double lat1, double lat2) {
        // Straight-line distance between two latitudes along the 114.05 meridian, the same line
        // every distance test drives on.
        return AMapUtils.calculateLineDistance(new LatLng(lat1, 114.05), new LatLng(lat2, 114.05));
    }

    @Test
    public void theTripAddsTheStraightLineBetweenFixesAndAnotherOrderStartsAgain() {
        meter(9001);
        // The first position only sets the starting point and adds no distance.
        fix(22.540, 114.05, 0);
        fix(22.541, 114.05, 10000);
        fix(22.543, 114.05, 20000);
        assertEquals(metres(22.540, 22.541) + metres(22.541, 22.543), distance(), 0.01);

        // Switching the current order id makes the next position count for another order.
        OrderStateHolder.getInstance().setCurOrderId(9002);
        fix(22.544, 114.05, 30000);
        // The total is unchanged after the new order's first position, and the single stored
        // record now belongs to order 9002.
        assertEquals(metres(22.540, 22.541) + metres(22.541, 22.543), distance(), 0.01);
        assertEquals(1, DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().count());
        assertEquals(9002, DriverDbManager.getInstance().getmDaoSession().getCalDisEntityDao().load(1L).getOId());
    }

    @Test
    public void aJumpOverHalfAKilometreCountsAHundredMetresPerTenSecondsElseAHundred() {
        meter(9001);
        fix(22.54, 114.05, 0);
        // 0.01° north is about 1.1 km, more than half a kilometre, reached 60 s after the last
        // position, so it counts as six times 100 m, which is 600.
        fix(22.55, 114.05, 60000);
        assertEquals(600, distance(), 0.01);
        // Another such jump 10 s later adds 100, giving 700.
        fix(22.56, 114.05, 70000);
        assertEquals(700, distance(), 0.01);
        // The same jump a day later adds only 100, giving 800.
        fix(22.57, 114.05, 70000 + 86400000L);
        assertEquals(800, distance(), 0.01);
    }

    @Test
    public void aSmallMoveBackToARecentPointIsNotCounted() {
        meter(9001);
        for (int i = 0; i < 6; i++) {
            // Six positions about 100 m apart; the last is at 22.5445.
            fix(22.540 + i * 0.0009, 114.05, i * 10000);
        }
        float run = distance();
        // About 10 m on from 22.5445 and close to the recorded points, so it is dropped and the
        // total does not change.
        fix(22.54459, 114.05, 60000);
        assertEquals(run, distance(), 0.01);
        // The next position counts from 22.5445 and not from the dropped one, so about 28 m is
        // added.
        fix(22.54475, 114.05, 70000);
        assertEquals(run + metres(22.5445, 22.54475), distance(), 0.01);
    }

    @Test
    public void theHelperStartsTheLocationServiceAgainWhenItsBindingDropsAndTheStopBroadcastReachesBoth() {
        AppStart.loginAsDriver();
        AppStart.settle();
        Context app = RuntimeEnvironment.getApplication();
        // Copied so the list can still be checked after the stop broadcast.
        List<ServiceConnection> bound = new ArrayList<>(shadowOf((Application) app).getBoundServiceConnections());
        for (ServiceConnection connection : bound) {
            // Only the helper service's own connections are dropped, which makes it start the
            // location service again.
            if (connection.getClass().getEnclosingClass() == LocationHelperService.class) {
                connection.onServiceDisconnected(new ComponentName(app, LocationService.class));
            }
        }
        assertEquals(LocationService.class.getName(),
                shadowOf((Application) app).getNextStartedService().getComponent().getClassName());

        Utils.stopLocationService(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Two connections were bound, and the stop broadcast unbinds both.
        assertEquals(2, bound.size());
        assertTrue(shadowOf((Application) app).getUnboundServiceConnections().containsAll(bound));
    }

    @Test
    public void aLostPushConnectionWakesTheScreenWhenItIsOff() {
        Context app = RuntimeEnvironment.getApplication();
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        // With the screen on, a lost push connection takes no wake lock.
        shadowOf(power).setIsInteractive(true);
        PushDelivery.deliverConnectionChange(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());

        shadowOf(power).setIsInteractive(false);
        PushDelivery.deliverConnectionChange(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // With the screen off, a wake lock is acquired, and it is released again within 11
        // seconds.
        assertTrue(lock.isHeld());
        idle(11);
        assertFalse(lock.isHeld());
    }
}
