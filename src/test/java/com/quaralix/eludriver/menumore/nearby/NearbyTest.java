/*
 * Checks the nearby map from the More menu. markers taps a category, waits 1.5 s for the map and
 * reads the top screen's description line by line. It keeps only the titles of the map markers,
 * then goes back so the next category starts from the same screen.
 */
package com.quaralix.eludriver.menumore.nearby;


import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menumore.MoreSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    /** The markers the start command prints for the category's map. */
    private static List<String> markers(String category) {
        MoreSteps.tap(category);
        AppStart.run(1.5);
        List<String> titles = new ArrayList<>();
        for (String line : AppStart.describe(AppStart.top()).split("\n")) {
            if (line.trim().startsWith("[map marker ")) {
                // Keeps the text between "[map marker " and the last " at ", so a line like "[map
                // marker X at …" gives "X".
                titles.add(line.trim().replaceAll("^\\[map marker (.*) at .*$", "$1"));
            }
        }
        AppStart.step("back");
        return titles;
    }

    @Test
    public void theMapShowsNearbyDriversOrThePlacesOfACategory() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_nearby");

        assertEquals(Arrays.asList("吴师傅 空闲"), markers("附近司机"));
        // A category of places gives one marker per place, titled with its name and address.
        assertEquals(Arrays.asList("福田中心加油站 福田区深南大道1001号", "车公庙加油站 福田区深南大道6011号"), markers("加油站"));
    }
}
