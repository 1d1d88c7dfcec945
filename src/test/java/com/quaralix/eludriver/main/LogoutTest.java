/*
 * Checks two ways back to the login screen from the main screen: logout from the drawer, which
 * must end the session on the server and stop location upload, and a request refused because the
 * stored token is no longer valid.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;
import android.support.design.widget.NavigationView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionStopsUploadAndOpensLogin() {
        Activity main = AppStart.loginAsDriver();
        // Set so the check below shows that logout cleared it.
        LocationHolder.getInstance().setNeedUpdateLocation(true); // as while online

        ((NavigationView) main.findViewById(R.id.nav)).getMenu().performIdentifierAction(R.id.navigation_item_login_out, 0);
        // The logout item is triggered through the menu directly; settle lets the confirmation
        // dialog appear before 确定 is clicked.
        AppStart.settle();
        AppStart.step("click:确定");
        // 1.5 s of app time lets the logout request and the return to login finish.
        AppStart.run(1.5);

        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
        assertFalse(DriverApiServer.current().summary().getBooleanValue("loggedIn"));
        assertFalse(LocationHolder.getInstance().isNeedUpdateLocation());
        // "remember" was not ticked: the phone comes back, the password does not
        List<String> texts = AppStart.texts(AppStart.top().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(AppStart.PHONE) && !texts.contains(AppStart.PASSWORD));
    }

    @Test
    public void expiredTokenLeadsBackToLoginWithItsMessage() {
        AppStart.loginAsDriver();
        // With the token replaced, the next server call, sent by 创建订单, is refused, which must show
        // 未登录 and open login.
        SharedPreferenceWrapper.getDriverPreference().setToken("expired");

        AppStart.step("click:创建订单");
        AppStart.run(1);

        assertTrue(ShadowToast.showedToast("未登录"));
        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
    }
}
