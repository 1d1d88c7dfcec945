/*
 * Checks the order history screen. It opens from the More menu and shows the balance above one
 * HistoryFrag page per order type. orders collects the order numbers each page's views show, so
 * the test can compare each page's list and the total. The fee details of a row stay hidden until
 * its arrow is tapped.
 */
package com.quaralix.eludriver.menumore.history;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.history.fragment.HistoryFrag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class HistoryTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    /** The order numbers each page lists, by its type. */
    private static List<String> orders(AppCompatActivity history, int type) {
        List<String> numbers = new ArrayList<>();
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast to HistoryFrag, so the manager is expected to hold only these
            // pages.
            if (((HistoryFrag) page).getType() == type) {
                for (String text : AppStart.texts(page.getView())) {
                    // Order numbers are told apart from other texts by their prefix alone.
                    if (text.startsWith("D2024")) {
                        numbers.add(text);
                    }
                }
            }
        }
        return numbers;
    }

    @Test
    public void thePagesListTheDriversOrdersByStateUnderTheBalance() {
        MoreSteps.openMore();
        AppCompatActivity history = (AppCompatActivity) MoreSteps.steps("click:ic_more_history;wait:1");

        assertTrue(AppStart.texts(history.getWindow().getDecorView()).contains("￥268.50"));
        // Type 1 lists six orders by number from highest to lowest, type 2 the one left, and type
        // 0 all 6 + 1 = 7.
        assertEquals(Arrays.asList("D202401010007", "D202401010006", "D202401010004", "D202401010003",
                "D202401010002", "D202401010001"), orders(history, 1));
        assertEquals(Arrays.asList("D202401010005"), orders(history, 2));
        assertEquals(7, orders(history, 0).size());

        // The fee breakdown is not laid out at all until the arrow is tapped, after which it is
        // shown.
        assertFalse(AppStart.texts(history.getWindow().getDecorView()).contains("远程费："));
        MoreSteps.steps("click:iv_arrow_down");
        assertTrue(AppStart.find("远程费：").isShown());
    }
}
