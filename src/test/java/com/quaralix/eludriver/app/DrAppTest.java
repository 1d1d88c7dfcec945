/*
 * Runs the app under Robolectric as a later launch, logs in through the login screen, then checks
 * that both push services produced IDs and that the test server stored exactly those IDs under
 * pushRegistrationId and pushClientId. AgreedEarlier is used as the application class through
 * @Config, and tearDown shuts the app down after each test.
 */
package com.quaralix.eludriver.app;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.igexin.sdk.PushManager;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DrAppTest {

    /** The app as it starts after the driver agreed to the privacy terms in an earlier run. */
    public static class AgreedEarlier extends DrApp {
        @Override
        public void onCreate() {
            // commit() rather than apply() writes the flag synchronously, so it is already stored
            // before DrApp's own onCreate runs.
            getSharedPreferences("tray_preference", Context.MODE_PRIVATE).edit().putBoolean("showAdRes", false).commit();
            super.onCreate();
        }
    }

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    @Config(application = AgreedEarlier.class)
    public void laterLaunchRunsBothPushServicesAndTheServerLearnsTheirIds() {
        Activity top = AppStart.launch();
        assertEquals(LoginAboutActivity.class, top.getClass());

        // The string is split on ';' into five steps run in order: both fields typed, the
        // agreement box ticked, 登录 clicked, then wait:2 before the checks.
        for (String step : ("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD
                + ";click:cb_agreement;click:登录;wait:2").split(";")) {
            AppStart.step(step);
        }

        assertEquals(MainActivity.class, AppStart.top().getClass());
        // top is the login screen captured at launch; here it only serves as a Context for the two
        // push SDK calls.
        String jpushId = JPushInterface.getRegistrationID(top);
        String getuiId = PushManager.getInstance().getClientid(top);
        assertFalse(jpushId.isEmpty() || getuiId == null);
        assertEquals(jpushId, DriverApiServer.current().summary().getString("pushRegistrationId"));
        assertEquals(getuiId, DriverApiServer.current().summary().getString("pushClientId"));
    }
}
