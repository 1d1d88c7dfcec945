/*
 * Checks how compass readings reach the map and the server. One test feeds orientation sensor
 * events and watches the map's first screen marker, which turns only for changes of at least three
 * degrees and at most once per 100 ms. The other checks that the heading is uploaded with the next
 * location fix. setUp adds a compass to the shadow sensor manager and clears DriverStatusManager's
 * singleton by reflection, so the manager made during login registers with that sensor.
 */
package com.quaralix.eludriver.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.DeviceActs;
import com.quaralix.eludriver.main.map.MapFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverStatusManagerTest {

    /**
     * One TYPE_ORIENTATION sensor per test instance; turn() sends its events with the azimuth as
     * value 0.
     */
    private final Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

    @Before
    public void setUp() throws Exception {
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(compass);
        // The manager is made once per process; this test's device has the compass.
        Field instance = DriverStatusManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance build a new manager that sees this
        // test's sensor.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    void turn(float azimuth) {
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
                .sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{azimuth, 0, 0}).build());
    }

    @Test
    public void theMapMarkerTurnsWithTheCarByAtLeastThreeDegreesAtMostTenTimesASecond() throws Exception {
        FragmentActivity main = (FragmentActivity) AppStart.loginAsDriver();
        AppStart.step("click:stv_position");
        AppStart.run(1);
        MapFrag map = (MapFrag) main.getSupportFragmentManager().findFragmentByTag(MapFrag.class.getName());
        Marker marker = ((TextureMapView) map.getView().findViewById(R.id.mapView)).getMap().getMapScreenMarkers().get(0);

        turn(90);
        // An azimuth of 90 shows as a marker rotation of 270, that is 360 minus the azimuth.
        assertEquals(270, marker.getRotateAngle(), 0.01);
        assertEquals(90, DriverStatusManager.getInstance().getmOrientation(), 0.01);
        // A turn to 180 straight after the first is dropped because it comes too soon, and the
        // marker stays at 270.
        turn(180);
        assertEquals(270, marker.getRotateAngle(), 0.01);
        // After 150 ms an event may apply again, but 92 is only 2 degrees from the 90 last
        // applied, so the marker still reads 270.
        Thread.sleep(150);
        turn(92);
        assertEquals(270, marker.getRotateAngle(), 0.01);
        // 180 is 90 degrees from the last applied heading and comes after the wait, so the marker
        // now reads 360 − 180 = 180.
        turn(180);
        assertEquals(180, marker.getRotateAngle(), 0.01);
    }

    @Test
    public void theHeadingTheMapReadsGoesUpWithTheNextLocation() {
        ShadowSettings.setCanDrawOverlays(true);
        AppStart.loginAsDriver();
        AppStart.steps("click:上线;wait:1;click:出租车;click:当前位置;wait:1;heading:90;locate:22.5480,114.0600");
        // the location client's next tick (every 10 s) uploads the fix
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppStart.answers();

        assertEquals(22.548, DriverApiServer.current().summary().getDoubleValue("latitude"), 1e-6);
        // The server gets the located latitude and the heading step's 90 together.
        assertEquals(90, DriverApiServer.current().summary().getDoubleValue("orientation"), 0.01);
    }
}
