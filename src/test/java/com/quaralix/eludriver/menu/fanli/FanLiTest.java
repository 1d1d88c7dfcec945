/*
 * Opens 返利 from the drawer and lets a second pass for the server's answer. The rebate screen must
 * then list the server's rebates, including ￥20.0 and ￥50.0.
 */
package com.quaralix.eludriver.menu.fanli;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.menu.Touch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FanLiTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    public void rebatesFromTheDrawerListTheServersRebates() {
        AppStart.loginAsDriver();
        Touch.drawer("返利");
        AppStart.run(1);

        assertEquals(FanLiActivity.class, AppStart.top().getClass());
        String screen = AppStart.describe(AppStart.top());
        assertTrue(screen, screen.contains("我的返利") && screen.contains("￥20.0") && screen.contains("￥50.0"));
    }
}
