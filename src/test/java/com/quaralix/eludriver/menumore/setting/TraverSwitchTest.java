/*
 * Checks the settings switch for taking carpool orders, using TripSteps for login, waiting,
 * clicking and reading the screen. carpoolSwitch opens settings over the top screen and returns
 * the switch in the carpool row. Turning it off must stop the server from dispatching carpool
 * passenger orders. The choice is kept on the server, so a fresh install still shows it off.
 */
package com.quaralix.eludriver.menumore.setting;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.quaralix.eludriver.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.DriverApiServer;

import static com.quaralix.eludriver.traver.TripSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings switch for taking carpool orders. */
@RunWith(RobolectricTestRunner.class)
public class TraverSwitchTest {

    @After
    public void tearDown() {
        // end from TripSteps closes down what login started, so each test begins logged out.
        end();
    }

    private static CompoundButton carpoolSwitch() {
        // Settings are started over whatever screen is on top, then 2 s pass for the row's state
        // to load.
        SettingActivity.start(AppStart.top());
        run(2);
        ViewGroup row = (ViewGroup) AppStart.find("stv_traver");
        // The switch is taken as the last child of the row view.
        return (CompoundButton) row.getChildAt(row.getChildCount() - 1);
    }

    @Test
    public void switchingCarpoolOffStopsCarpoolOrdersAndShowsOffOnAFreshInstall() {
        login();
        CompoundButton takeCarpool = carpoolSwitch();
        assertTrue(takeCarpool.isChecked());

        takeCarpool.performClick();
        run(2);
        assertTrue(screen().contains("已关闭顺风车接单"));
        // A carpool passenger order is no longer dispatched to this driver once the switch is off.
        assertFalse(DriverApiServer.current().passengerOrder("carpool", "南山区科技园", "福田区会展中心")
                .getJSONObject("data").getBooleanValue("dispatched"));

        // the same driver on a fresh install: only the server knows the choice
        RuntimeEnvironment.getApplication().getSharedPreferences("driver_preference", 0).edit().clear().commit();
        login();
        // The switch reads off after login, so its state comes from the server.
        assertFalse(carpoolSwitch().isChecked());
        AppStart.step("back");
        click("顺风车/专线");
        run(2);
        // With carpool off, the carpool tab shows neither the city route nor trip publishing,
        // while airport pickup remains.
        assertFalse(screen().contains("市内"));
        assertFalse(screen().contains("发布行程"));
        assertTrue(screen().contains("接机"));
    }

    @Test
    public void switchingCarpoolBackOnTakesCarpoolOrdersAgain() {
        login();
        CompoundButton takeCarpool = carpoolSwitch();
        takeCarpool.performClick();
        run(2);
        // The second click turns the switch back on.
        takeCarpool.performClick();
        run(2);

        assertTrue(screen().contains("已开启顺风车接单"));
        // The same carpool order is dispatched again once the switch is on.
        assertEquals(true, DriverApiServer.current().passengerOrder("carpool", "南山区科技园", "福田区会展中心")
                .getJSONObject("data").getBooleanValue("dispatched"));
    }
}
