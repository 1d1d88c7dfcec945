/*
 * Checks car management from settings. The right toolbar icon toggles delete mode. Inside it a
 * car's delete button, once confirmed, removes the car on the server. Outside it tapping a car
 * opens AddCarActivity filled with that car's details. screen gathers the top screen's texts for
 * these checks.
 */
package com.quaralix.eludriver.menumore.setting.carmanager;

import android.app.Activity;
import android.view.View;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.AddCarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static List<String> screen() {
        return AppStart.texts(AppStart.top().getWindow().getDecorView());
    }

    @Test
    public void inDeleteModeATappedCarIsDeletedOnTheServer() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1");
        // Both seeded plates are listed before anything is deleted.
        assertTrue(screen().contains("粤B12345") && screen().contains("粤B6D789"));

        MoreSteps.steps("click:iv_right");
        assertTrue(screen().contains("点击按钮确认删除"));
        // The first delete button belongs to the car listed first, the one checked missing below.
        MoreSteps.tap("删除");
        MoreSteps.steps("click:确认;wait:1");
        assertTrue(screen().contains("删除车辆成功"));

        // Reopening the list fetches it again, so the missing plate shows the server deleted that
        // car.
        MoreSteps.steps("back;click:车辆管理;wait:1");
        assertFalse(screen().contains("粤B12345"));
        assertTrue(screen().contains("粤B6D789"));
    }

    @Test
    public void theDeleteIconTogglesDeleteModeOutsideWhichACarOpensForEditing() {
        MoreSteps.openMore();
        MoreSteps.steps("click:ic_more_settings;wait:1;click:车辆管理;wait:1;click:iv_right");
        assertEquals(View.VISIBLE, AppStart.find("删除").getVisibility());
        MoreSteps.steps("click:iv_right");
        // Leaving delete mode hides the buttons as INVISIBLE, so they keep their space in the row.
        assertEquals(View.INVISIBLE, AppStart.top().findViewById(R.id.btn_del).getVisibility());

        Activity edit = MoreSteps.tap("粤B6D789");
        AppStart.run(1);
        assertEquals(AddCarActivity.class, edit.getClass());
        // The edit screen is filled from the tapped car, showing its brand and VIN.
        assertTrue(screen().toString(), screen().contains("比亚迪") && screen().contains("LGXCE4CB5J0654321"));
    }
}
