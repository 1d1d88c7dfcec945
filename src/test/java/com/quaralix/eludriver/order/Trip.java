package com.quaralix.eludriver.order;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;

import com.alibaba.fastjson.JSONObject;
import com.kelin.mvvmlight.messenger.Messenger;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.thirdparty.speech.TtsController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apiserver.DriverApiServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the order jobs: a driver who logs in and goes online through the main screen,
 * the system's part (the location service it starts, launch modes, the clock of the app's Rx
 * timers, the back key) and what the driver hears.
 */
public final class Trip {

    /** The pickup the passenger stand-in gives an order: 0.004° north-east of the driver's seed place. */
    public static final double PICKUP_LAT = 22.5471;
    public static final double PICKUP_LNG = 113.9338;

    /** The clock of the app's Rx timers (interval, delay), moved by {@link #pass}. */
    private static TestScheduler clock;
    private static TextToSpeech voice;
    /** Time passed on the app's clocks, which fixes carry on top of the wall clock. */
    private static long passedMillis;

    private Trip() {
    }

    /** Clears what one test leaves in the app's process-wide singletons. */
    public static void setUp() {
        for (String[] f : new String[][]{{"com.quaralix.eludriver.order.OrderState", "instance"},
                {"com.quaralix.eludriver.order.single.OrderStateHolder", "instance"},
                {"com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder", "instance"},
                {"com.quaralix.eludriver.alive.singlepixelactivity.ScreenManager", "sScreenManagerInstance"},
                {"com.quaralix.eludriver.thirdparty.speech.TtsController", "instance"},
                {"com.quaralix.eludriver.db.DriverDbManager", "instance"}}) {
            set(f[0], f[1], null);
        }
        for (String f : new String[]{"firstPhoneTail", "firstPickupText", "secondPhoneTail", "secondPickupText"}) {
            set("com.quaralix.eludriver.order.multi.MultiOrderPresenter", f, "");
        }
        try {
            Field registrations = Messenger.class.getDeclaredField("registrations");
            registrations.setAccessible(true);
            ((List<?>) registrations.get(Messenger.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        passedMillis = 0;
        // a fresh install: no splash ads downloaded by an earlier test
        delete(new File(AppPaths.AD_DIR));
        hear();
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The device's speech engine comes up for the app's speech controller. */
    private static void hear() {
        TtsController.getInstance();
        voice = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(voice).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** From now on the app's Rx timers run on the test's clock, moved only by {@link #pass}. */
    public static void useClock() {
        clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    /** Closes the app's screens, drops downloaded ads, stops the server. */
    public static void tearDown() {
        RxJavaHooks.reset();
        closeScreens();
        // ads downloaded here would send the next start to the ad screen
        delete(new File(AppPaths.AD_DIR));
        AppStart.shutDown();
    }

    private static void closeScreens() {
        for (int i = 0; i < 20 && AppStart.top() != null; i++) {
            AppStart.top().finish();
            AppStart.settle();
        }
    }

    private static void delete(File file) {
        File[] inside = file.listFiles();
        for (File f : inside == null ? new File[0] : inside) {
            delete(f);
        }
        file.delete();
    }

    private static void set(String type, String field, Object value) {
        try {
            Field f = Class.forName(type).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DriverApiServer server() {
        return DriverApiServer.current();
    }

    /**
     * As AppStart.loginAsDriver, passing the privacy dialog and the splash ad when they show;
     * returns the main screen.
     */
    public static Activity login() {
        AppStart.launch();
        for (int i = 0; i < 5 && !shows("请输入手机号"); i++) {
            AppStart.step(shows("同意") ? "click:同意" : shows("跳过") ? "click:跳过" : "wait:0.5");
        }
        for (String step : ("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD
                + ";click:cb_agreement;click:登录;wait:2").split(";")) {
            AppStart.step(step);
        }
        return AppStart.top();
    }

    private static boolean shows(String label) {
        try {
            AppStart.find(label);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The app is closed (its screens finished) and started again; the driver logs in. */
    public static Activity restart() {
        closeScreens();
        RxJavaHooks.reset();
        login();
        hear();
        useClock();
        return AppStart.top();
    }

    /** Logs in and goes online with the car shown as carLabel, through the main screen's controls. */
    public static Activity onlineWith(String carLabel) {
        login();
        return goOnline(carLabel);
    }

    /** Goes online from the main screen, choosing the car shown as carLabel. */
    public static Activity goOnline(String carLabel) {
        AppStart.step("click:上线");
        AppStart.run(1);
        tap(carLabel);
        AppStart.run(1);
        useClock();
        return AppStart.top();
    }

    /** An approved car of this type on the driver's account, added as the car screen does. */
    public static void addCar(int type, String plate) {
        Map<String, String> car = new HashMap<>();
        car.put("type", String.valueOf(type));
        car.put("brand", "1");
        car.put("model", "101");
        car.put("plateNumber", plate);
        car.put("vin", "LVGBE40K8GP65432" + type % 10);
        car.put("color", "黑色");
        car.put("distance", "1000");
        car.put("cityCode", "440300");
        car.put("certifyDateB", "2022-01-01");
        car.put("picture", "img/car.png");
        car.put("transportation", "img/trans.png");
        DriverService.Factory.getInstance().saveOrUpdateCar(car).toBlocking().first();
    }

    /** Online with the car, takes a passenger's new order from its push and drives to the pickup; returns its id. */
    public static long takeRide(String carLabel) {
        onlineWith(carLabel);
        long id = order("科技园", "机场");
        pass(1);
        take();
        driveTo(PICKUP_LAT, PICKUP_LNG);
        return id;
    }

    /** Slides to "picked up", confirms the start and moves off: that first fix starts the record. */
    public static void pickUpAndStart() {
        AppStart.step("click:sv_controller");
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        pass(1);
        driveTo(PICKUP_LAT + 0.0001, PICKUP_LNG);
    }

    /** Slides "到达目的地" and confirms: the fee screen opens. */
    public static void arrive() {
        AppStart.step("click:sv_controller");
        AppStart.step("click:确定");
        pass(2);
    }

    /** A passenger orders a ride; returns the new order's id. */
    public static long order(String start, String end) {
        JSONObject reply = server().passengerOrder("taxi", start, end);
        return reply.getJSONObject("data").getLongValue("orderId");
    }

    /** The server's view of one of the driver's orders in progress, or null. */
    public static JSONObject current(long id) {
        for (Object o : server().summary().getJSONArray("currentOrders")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Lets the given time pass on the app's clocks: the main looper (location ticks, speech) and
     * its Rx timers, second by second, with the server's answers taken in between.
     */
    public static void pass(double seconds) {
        for (int i = 0; i < Math.ceil(seconds); i++) {
            passedMillis += 1000;
            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppStart.run(0.05);
        }
        AppStart.run(0.3);
    }

    /** Taps "take" on the order dialog and waits for the server's answer and the screen it opens. */
    public static void take() {
        AppStart.find("btn_take").performClick();
        AppStart.answers();
    }

    /** Taps the text as a finger would (AppStart's click). */
    public static void tap(String label) {
        AppStart.step("click:" + label);
    }

    /** The back key, as the device sends it. */
    public static void back() {
        AppStart.step("back");
    }

    /** A tap on the text itself. */
    public static void click(String label) {
        AppStart.find(label).performClick();
        AppStart.settle();
    }

    /** Gives the device a GPS fix here, stamped with the time passed on the app's clocks. */
    public static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis() + passedMillis);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /** Drives to this place and waits for the location service's next fix there. */
    public static void driveTo(double latitude, double longitude) {
        locate(latitude, longitude);
        pass(10);
    }

    /** What the app has said aloud, oldest first. */
    public static List<String> spoken() {
        return shadowOf(voice).getSpokenTextList();
    }
}
