/*
 * Checks the weather screen reached from the More page. One test uses the seeded city and checks
 * the current figures and forecast. The other starts from empty app folders, fakes a GPS fix for a
 * city that has no weather data, and expects a retry row. A tap on that row, after the device
 * moves to another fix, loads the second city's weather.
 */
package com.quaralix.eludriver.menumore.weather;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menumore.MoreSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static List<String> screen() {
        return AppStart.texts(AppStart.top().getWindow().getDecorView());
    }

    @Test
    public void theCurrentCitysWeatherAndForecastShow() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_weather;wait:0.5");

        List<String> texts = screen();
        // Expects the city, a temperature marked with a bare degree sign, and the humidity.
        assertTrue(texts.toString(), texts.contains("深圳市") && texts.contains("27°") && texts.contains("78%"));
        assertTrue(texts.contains("阵雨"));
        // The temperature is never shown with the ℃ unit.
        assertFalse(texts.toString(), texts.contains("℃"));
    }

    @Test
    public void whereThereIsNoWeatherATapRelocates() {
        // Emptied folders make this a first start, so the agreement dialog is passed by tapping 同意
        // in the steps below.
        MoreSteps.emptyAppFolders();
        AppStart.launch();
        // the device is in Changsha, a city the weather service has no data for
        Location changsha = new Location(LocationManager.GPS_PROVIDER);
        changsha.setLatitude(28.2282);
        changsha.setLongitude(112.9388);
        changsha.setAccuracy(5);
        changsha.setTime(System.currentTimeMillis());
        changsha.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle place = new Bundle();
        place.putString("city", "长沙市");
        place.putString("adCode", "430100");
        // The fix carries a city name and code in its extras alongside the coordinates.
        changsha.setExtras(place);
        // Robolectric's shadow LocationManager hands the fix to the app's registered listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
                .simulateLocation(changsha);
        MoreSteps.steps("click:同意;type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD
                + ";click:cb_agreement;click:登录;wait:2;click:item_more;click:ic_more_weather;wait:0.5");
        assertTrue(screen().contains("加载失败，点击重试"));
        // The unsupported city's name does not appear on the failed screen.
        assertFalse(screen().contains("长沙市"));

        AppStart.locate(22.5431, 114.0579);
        MoreSteps.tap("加载失败，点击重试");
        // Gives the retry time for the new location and the weather reply.
        AppStart.run(1.5);
        assertTrue(screen().contains("深圳市"));
    }
}
