/*
 * Opens the statistics screen and checks the figures for the default period. It then switches the
 * period to today through the top-right menu and compares the count shown with the count the
 * server returns for today's time range.
 */
package com.quaralix.eludriver.menumore.statistics;


import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.util.DateTimeHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    @Test
    public void theDriversFiguresShowForThePeriodChosenInTheMenu() {
        MoreSteps.openMore();
        // steps returns the top activity, so its window's texts are read directly.
        List<String> all = AppStart.texts(MoreSteps.steps("click:ic_more_statistics;wait:1").getWindow().getDecorView());
        // The default period shows an order count of 9 and a rate of 66.67%.
        assertTrue(all.toString(), all.contains("李建国") && all.contains("9") && all.contains("66.67%"));

        MoreSteps.steps("click:iv_right;click:今天");
        AppStart.run(1);
        // Asks the server for the same day range the screen uses, from getDayStartMills(0) to
        // getDayEndMills(0).
        int today = DriverService.Factory.getInstance()
                .statistics(DateTimeHelper.getDayStartMills(0), DateTimeHelper.getDayEndMills(0))
                .toBlocking().first().getData().getOrdersRateDto().getCount();
        List<String> shown = AppStart.texts(AppStart.top().getWindow().getDecorView());
        // Today's count must be below 9, so the screen can only pass if its figures changed when
        // the period changed.
        assertTrue(today + " " + shown, today < 9 && shown.contains(String.valueOf(today)) && !shown.contains("9"));
    }
}
