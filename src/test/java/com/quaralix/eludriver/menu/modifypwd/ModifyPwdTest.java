/*
 * Covers the password change reached from the drawer. A successful change finishes the main
 * screen, opens the login screen, and the new password then logs in. Form errors show as tips
 * before the server is asked, and a tip asked for while another shows comes after it. enter()
 * fills the old, new and repeated passwords, submits and waits a second.
 */
package com.quaralix.eludriver.menu.modifypwd;

import android.app.Activity;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.menu.Touch;
import com.zalnonix.ui.view.BaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    private static void enter(String old, String password, String again) {
        AppStart.step("type:请输入原密码=" + old);
        AppStart.step("type:请输入新密码=" + password);
        AppStart.step("type:请再次输入新密码=" + again);
        AppStart.step("click:确认修改");
        AppStart.run(1);
    }

    @Test
    public void changedPasswordClosesTheMainScreenAndLogsInAgain() {
        Activity main = AppStart.loginAsDriver();
        Touch.drawer("修改密码");
        enter(AppStart.PASSWORD, "new2024", "new2024");

        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
        // The main screen is finishing, so logging in again does not return to the old main
        // screen.
        assertTrue(main.isFinishing());
        // On the login screen only the password is typed, and the agreement box is ticked before
        // 登录.
        AppStart.step("type:请输入密码=new2024");
        AppStart.step("click:cb_agreement");
        AppStart.step("click:登录");
        AppStart.run(2);
        assertEquals(AppStart.describe(AppStart.top()), MainActivity.class, AppStart.top().getClass());
    }

    @Test
    public void passwordChangeChecksTheFormThenTheServerTheOldPassword() {
        AppStart.loginAsDriver();
        Touch.drawer("修改密码");
        // Each row holds the old, new and repeated password and the tip expected: an empty old
        // password, a mismatch, a new password of digits only, then a wrong old password that only
        // the server can catch.
        String[][] cases = {
                {"", "new2024", "new2024", "请输入原密码"},
                {AppStart.PASSWORD, "new2024", "new2025", "请确认密码一致"},
                {AppStart.PASSWORD, "123456", "123456", "请输入6-18位的字母数字组合密码"},
                {"abc999", "new2024", "new2024", "原密码错误"},
        };
        for (String[] c : cases) {
            enter(c[0], c[1], c[2]);
            assertTrue(c[3], AppStart.describe(AppStart.top()).contains(c[3]));
        }
    }

    @Test
    public void aTipAskedForWhileAnotherShowsFollowsIt() {
        AppStart.loginAsDriver();
        Touch.drawer("修改密码");
        BaseView screen = (BaseView) AppStart.top();
        screen.showTip("请输入原密码");
        screen.showTip("请确认密码一致");
        System.gc(); // the support library holds a tip that waits its turn only weakly
        // Running a second lets the first tip go, so the queued one shows.
        AppStart.run(1);
        assertTrue(AppStart.describe(AppStart.top()), AppStart.describe(AppStart.top()).contains("请确认密码一致"));
    }
}
