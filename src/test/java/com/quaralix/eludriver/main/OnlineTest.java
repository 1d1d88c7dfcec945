/*
 * Drives the driver app's go-online and go-offline flow under Robolectric against a test API
 * server, whose summary() JSON is read back to see what the app sent. Each test logs in through
 * AppStart, clicks on the main screen and advances time with AppStart.run. It then compares the
 * server state with the screen's texts, the rotating indicator, LocationHolder's update flag and
 * the phrases DeviceActs recorded as spoken. setUp grants overlay drawing before each test and
 * tearDown closes the screens afterwards. addCar and deleteCars change the server's car list
 * directly, so a test can start with no car, one car or several.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;

import apiserver.DriverApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Before
    public void setUp() {
        DeviceActs.freshSpeech();
        // Granting overlay drawing lets the go-online click go on without the permission prompt;
        // the overlay test sets this back to false for itself.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    /**
     * A new summary is read on each call, so an assertion made after a click sees the state that
     * click left on the server.
     */
    static JSONObject server() {
        return DriverApiServer.current().summary();
    }

    /** Adds an approved car on the server, as the add-car screen does. */
    static void addCar(int type, String plate) {
        // Only type and plate come from the caller and every other field is fixed, so two cars
        // added here differ only in type and plate number.
        Map<String, String> car = new HashMap<>();
        car.put("type", String.valueOf(type));
        car.put("brand", "1");
        car.put("model", "101");
        car.put("plateNumber", plate);
        car.put("vin", "LVGBE40K8GP654321");
        car.put("color", "黑色");
        car.put("distance", "1000");
        car.put("cityCode", "440300");
        car.put("certifyDateB", "2022-01-01");
        car.put("picture", "img/car.png");
        car.put("transportation", "img/trans.png");
        // Blocks on the service call and fails the test unless the server answers "OK", so a test
        // never goes on with a car that was not saved.
        assertEquals("OK", DriverService.Factory.getInstance().saveOrUpdateCar(car).toBlocking().first().getStatus());
    }

    /**
     * Deletes the given ids one by one, blocking on each call; the responses are ignored.
     */
    static void deleteCars(int... ids) {
        for (int id : ids) {
            DriverService.Factory.getInstance().deleteCarById(id).toBlocking().first();
        }
    }

    @Test
    public void severalCarsOfferThePickerAndThePickedCarGoesOnlineUntilTheDriverGoesOffline() {
        Activity main = AppStart.loginAsDriver();
        AppStart.step("click:上线");
        AppStart.run(1);
        // With several cars the go-online click shows a picker; tapping this plate chooses the car
        // the server knows as id 2, as the next assertion checks.
        DeviceActs.tap("粤B6D789");
        AppStart.run(1);

        assertEquals(2, server().getIntValue("onlineCarId"));
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("快车"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_rotate).getVisibility());
        // LocationHolder's update flag follows the online state: true while online, false again
        // after going offline.
        assertTrue(LocationHolder.getInstance().isNeedUpdateLocation());
        assertTrue(DeviceActs.spoken().contains("开始接单啦，快去赚钱吧"));

        AppStart.step("click:下线");
        AppStart.run(1);
        assertFalse(server().getBooleanValue("online"));
        assertFalse(LocationHolder.getInstance().isNeedUpdateLocation());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_rotate).getVisibility());
        assertTrue(DeviceActs.spoken().contains("停止接单啦，享受生活吧"));
    }

    @Test
    public void aSingleChauffeurCarGoesOnlineAsChauffeurWithoutAPicker() {
        Activity main = AppStart.loginAsDriver();
        // Deleting ids 1 to 4 leaves the chauffeur car added next as the only car, so going online
        // shows no picker.
        deleteCars(1, 2, 3, 4);
        addCar(40, "粤B40000");
        AppStart.step("click:上线");
        AppStart.run(1);
        // The type 40 passed to addCar comes back as the server's onlineType, so the single car's
        // type decided the mode.
        assertEquals(40, server().getIntValue("onlineType"));
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("代驾"));

        AppStart.step("click:下线");
        AppStart.run(1);
        assertFalse(server().getBooleanValue("online"));
    }

    @Test
    public void withoutCarsTheDriverAddsOneAndGoesOnlineWithIt() {
        AppStart.loginAsDriver();
        deleteCars(1, 2, 3, 4);
        AppStart.step("click:上线");
        AppStart.run(1);
        // With no car the click offers to add one, and confirming opens the add-car screen.
        AppStart.step("click:确定");
        Activity addCar = AppStart.top();
        assertEquals(AddCarActivity.class, addCar.getClass());

        // What the add-car screen does once the server has saved the car.
        addCar(44, "粤B44000");
        // RESULT_OK with an empty intent, then finish(), hands control back to the main screen,
        // which goes online with the car just saved (type 44).
        addCar.setResult(Activity.RESULT_OK, new Intent());
        addCar.finish();
        AppStart.run(1);
        assertEquals(MainActivity.class, AppStart.top().getClass());
        assertTrue(server().getBooleanValue("online"));
        assertEquals(44, server().getIntValue("onlineType"));
    }

    @Test
    public void theOverlayPermissionIsAskedOnceADayAndItsDenialStillGoesOnline() {
        // Overrides the grant from setUp so that the go-online click first asks for overlay
        // permission.
        ShadowSettings.setCanDrawOverlays(false);
        Activity main = AppStart.loginAsDriver();
        AppStart.step("click:上线");
        AppStart.settle();
        // Cancelling the prompt still leads on to the car picker, and the driver goes online with
        // the car tapped.
        AppStart.step("click:Cancel");
        AppStart.run(1);
        DeviceActs.tap("粤B12345");
        AppStart.run(1);
        assertEquals(1, server().getIntValue("onlineCarId"));

        // The last requested permission is saved before going offline; the identity check at the
        // end shows the offline click asked for nothing new.
        Object asked = shadowOf(main).getLastRequestedPermission();
        AppStart.step("click:下线");
        AppStart.run(1);
        assertFalse(server().getBooleanValue("online"));
        assertTrue(asked == shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void aDriverLoggedOutElsewhereIsSentToLogIn() {
        AppStart.loginAsDriver();
        // Logging out through the service, not the UI, stands for a logout made elsewhere, so the
        // app's next request ends on the login screen.
        DriverService.Factory.getInstance().logout().toBlocking().first();
        AppStart.step("click:上线");
        AppStart.run(1);
        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
    }

    @Test
    public void theOnlineStateIsReadOnResumeAndTheTraceGoesToTheServer() {
        Activity main = AppStart.loginAsDriver();
        // The driver is put online through the service, so the main screen can learn it only when
        // it resumes after coming back from 更多.
        DriverService.Factory.getInstance().onLine_V2(1).toBlocking().first();
        AppStart.step("click:更多");
        AppStart.step("back");
        AppStart.run(1);
        assertEquals(main, AppStart.top());
        assertTrue(AppStart.texts(main.getWindow().getDecorView()).contains("下线"));
        assertTrue(LocationHolder.getInstance().isNeedUpdateLocation());

        // Five fixes 0.001 degree of latitude apart (about 111 m each) with 2.1 s between them;
        // the server then holds exactly five trace points.
        for (int i = 1; i <= 5; i++) {
            AppStart.locate(22.5431 + i * 0.001, 114.0579);
            AppStart.run(2.1);
        }
        assertEquals(5, server().getIntValue("tracePoints"));
    }
}
