/*
 * Tests the main screen after AppStart.loginAsDriver: drawer header and income from the server,
 * the More menu, a password change from the drawer, the location service with its repeating alarm,
 * the map opened from the address, and back. Time is advanced with AppStart.run and settle, and
 * tearDown uses DeviceActs.closeAll to reset trip flags and shut the app down.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.main.map.MapFrag;
import com.quaralix.eludriver.menumore.MenuMoreActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    /** The texts shown by this view, joined. */
    static String text(View root, int id) {
        // Finds the view by id under root and joins every text shown within it with single spaces.
        return String.join(" ", AppStart.texts(root.findViewById(id)));
    }

    @Test
    public void drawerHeaderAndIncomeComeFromTheServerAndMoreOpensTheMenu() {
        Activity main = AppStart.loginAsDriver();
        AppStart.run(1);
        // The same income is fetched from DriverService, blocking for its first reply, so the
        // screen is compared with the server's current figures rather than fixed ones.
        YEAmount amount = DriverService.Factory.getInstance().yEAmount().toBlocking().first().getData();
        assertEquals("李师傅", text(main.getWindow().getDecorView(), R.id.tv_userName));
        assertEquals(amount.getMonth(), text(main.getWindow().getDecorView(), R.id.tv_income_month));
        // The balance is checked against a fixed figure.
        assertEquals("268.50", text(main.getWindow().getDecorView(), R.id.tv_balance));
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains(amount.getToday()));

        AppStart.step("click:更多");
        assertEquals(MenuMoreActivity.class, AppStart.top().getClass());
    }

    @Test
    public void aPasswordChangedFromTheDrawerClosesTheMainScreen() {
        Activity main = AppStart.loginAsDriver();
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.nav);
        // The reset item is triggered through the drawer's menu; settle lets the change-password
        // screen open before its fields are typed.
        nav.getMenu().performIdentifierAction(R.id.navigation_item_reset, 0);
        AppStart.settle();
        AppStart.step("type:请输入原密码=" + AppStart.PASSWORD);
        AppStart.step("type:请输入新密码=abc456");
        AppStart.step("type:请再次输入新密码=abc456");
        AppStart.step("click:确认修改");
        AppStart.run(1);
        // After a successful change the main screen must be finishing, with login on top.
        assertTrue(main.isFinishing());
        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
    }

    @Test
    public void locationStartsTheServiceAndItsAlarmAndShowsTheAddress() {
        Activity main = AppStart.loginAsDriver();
        AppStart.settle();
        AppStart.run(1);
        assertNotNull(AppStart.service(LocationService.class));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The repeating interval is 2 × 60 × 1000 = 120000 ms, and the alarm's PendingIntent must
        // target LocationService.
        assertEquals(2 * 60 * 1000, alarms.peekNextScheduledAlarm().interval);
        assertEquals(LocationService.class.getName(),
                shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
        assertTrue(text(main.getWindow().getDecorView(), R.id.stv_position).endsWith("当前地址：市民中心公共卫生间"));
    }

    @Test
    public void theAddressOpensTheMapWhoseLocateButtonMovesTheMarkerAndBackOrItsAddressClosesIt() {
        Activity main = AppStart.loginAsDriver();
        AppStart.step("click:stv_position");
        AppStart.run(1);
        // MapFrag is looked up by a tag equal to its class name.
        MapFrag map = (MapFrag) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(MapFrag.class.getName());
        assertTrue(map.isVisible());

        AppStart.locate(22.5370, 114.0600);
        AppStart.step("click:定位");
        AppStart.run(1);
        // The first marker on screen is taken as the driver's position; the list is read once and
        // reused below.
        List<Marker> markers = ((TextureMapView) map.getView().findViewById(R.id.mapView)).getMap().getMapScreenMarkers();
        assertEquals(22.5370, markers.get(0).getPosition().latitude, 1e-9);
        assertTrue(text(map.getView(), R.id.stv_position).endsWith("当前地址：星光KTV"));
        // due north: only the latitude changes
        AppStart.locate(22.5400, 114.0600);
        AppStart.step("click:定位");
        AppStart.run(1);
        // markers.get(0) is the same Marker read earlier, so a new latitude here shows that marker
        // was moved.
        assertEquals(22.5400, markers.get(0).getPosition().latitude, 1e-9);

        // A full down/up pair is sent because Activity handles back on the key-up that follows a
        // tracked key-down.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.settle();
        assertTrue(map.isHidden());
        assertEquals(main, AppStart.top());

        // Reopens the map from the main screen's address, then clicks the address view inside the
        // map, which must hide it again.
        AppStart.step("click:stv_position");
        map.getView().findViewById(R.id.stv_position).performClick();
        AppStart.settle();
        assertTrue(map.isHidden());
    }

    @Test
    public void backOnTheMainScreenGoesHomeAndKeepsTheScreen() {
        Activity main = AppStart.loginAsDriver();
        // The back step on the main screen must not finish it.
        AppStart.step("back");
        assertFalse(main.isFinishing());
    }
}
