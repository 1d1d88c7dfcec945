/*
 * Checks the More menu's launchers. Each icon is clicked by its resource name and must open its
 * screen, and back must return to the same More activity. The company icon must instead hand a
 * call intent to another app. MoreSteps logs the driver in, opens the menu and, after each test,
 * closes the screens and empties the app's folders.
 */
package com.quaralix.eludriver.menumore;

import android.app.Activity;
import android.content.Intent;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menumore.feerule.FeeRuleActivity;
import com.quaralix.eludriver.menumore.history.HistoryActivity;
import com.quaralix.eludriver.menumore.nearby.NearbyActivity;
import com.quaralix.eludriver.menumore.notification.NotificationActivity;
import com.quaralix.eludriver.menumore.setting.SettingActivity;
import com.quaralix.eludriver.menumore.statistics.StatisticsActivity;
import com.quaralix.eludriver.menumore.weather.WeatherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MenuMoreTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    @Test
    public void eachIconOpensItsScreen() {
        Activity more = MoreSteps.openMore();
        // icons[i] must open screens[i]; the notice and message icons both open
        // NotificationActivity.
        String[] icons = {"ic_more_notice", "ic_more_msg", "ic_more_history", "ic_more_fee_rule", "ic_more_weather",
                "ic_more_nearby", "ic_more_statistics", "ic_more_settings"};
        Class<?>[] screens = {NotificationActivity.class, NotificationActivity.class, HistoryActivity.class,
                FeeRuleActivity.class, WeatherActivity.class, NearbyActivity.class, StatisticsActivity.class,
                SettingActivity.class};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(icons[i], screens[i], MoreSteps.steps("click:" + icons[i]).getClass());
            // Back must return the very instance openMore gave, so every icon is tried from the
            // same menu screen.
            assertEquals(more, MoreSteps.steps("back"));
        }
    }

    @Test
    public void theCompanyIconCallsTheCompanysNumber() {
        MoreSteps.openMore();
        // The click yields an intent for another app rather than a new screen here, so the intent
        // is collected with awaitOutsideStart, waiting up to 3 s.
        AppStart.find("ic_more_company").performClick();

        Intent call = MoreSteps.awaitOutsideStart(3);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:075588886666", call.getDataString());
    }
}
