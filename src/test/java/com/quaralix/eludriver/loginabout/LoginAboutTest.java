/*
 * Drives the login screen and its reset-password page through AppStart's text steps, checking
 * local input checks, the server's replies, stored credentials and the web pages behind the links.
 * Each test starts from loginScreen(), tips are awaited by polling app time in assertTip, and
 * reset-page fields are found through the fragment manager where a hint is shared with the login
 * page.
 */
package com.quaralix.eludriver.loginabout;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.loginabout.resetpwd.ResetPwdFrag;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.webview.WebViewActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAboutTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    /** First start, privacy terms agreed: the login screen. */
    private static LoginAboutActivity loginScreen() {
        // After launch the first-start dialog is on top; clicking 同意 dismisses it, and the cast
        // fails if anything but the login screen is then on top.
        AppStart.launch();
        AppStart.step("click:同意");
        return (LoginAboutActivity) AppStart.top();
    }

    /** The tip shows, within 2 s of the app's time (a tip waits for the one before it to leave). */
    private static void assertTip(String tip) {
        // Polls at most 20 times in 0.1 s steps, so 2 s of app time, stopping once the tip is on
        // screen; a tip that appears at 0.35 s ends the loop after 4 runs.
        for (int i = 0; i < 20 && !AppStart.describe(AppStart.top()).contains(tip); i++) {
            AppStart.run(0.1);
        }
        String screen = AppStart.describe(AppStart.top());
        assertTrue(screen, screen.contains(tip));
    }

    @Test
    public void loginRefusesAnUntickedAgreementAndABadPhone() {
        loginScreen();

        // The agreement box is left unticked here, so this login must stop at the agreement tip.
        AppStart.steps("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD + ";click:登录");
        assertTip("请先阅读并同意协议");
        // Now the box is ticked and the phone has only ten digits, so the phone check is the one
        // that refuses.
        AppStart.steps("click:cb_agreement;type:请输入手机号=2380013800;click:登录");
        assertTip("请输入正确的手机号");

        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
        assertFalse(DriverApiServer.current().summary().getBooleanValue("loggedIn"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndLoginCanBeRetried() {
        LoginAboutActivity login = loginScreen();

        AppStart.steps("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=abc124;click:cb_agreement;click:登录");

        assertTip("密码错误");
        assertEquals(login, AppStart.top());
        // The login button must be clickable again after the failure, or no retry would be
        // possible.
        assertTrue(AppStart.find("登录").isClickable());
    }

    @Test
    public void rememberedPasswordIsFilledInOnTheNextLoginScreen() {
        loginScreen();
        AppStart.steps("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=" + AppStart.PASSWORD
                + ";click:记住密码;click:cb_agreement;click:登录;wait:2");
        assertEquals(MainActivity.class, AppStart.top().getClass());

        // A second login screen is built directly through Robolectric and set up (created,
        // started, resumed) to read back the stored phone and password; it is torn down by hand
        // through its controller.
        ActivityController<LoginAboutActivity> next = Robolectric.buildActivity(LoginAboutActivity.class).setup();

        List<String> texts = AppStart.texts(next.get().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(AppStart.PHONE) && texts.contains(AppStart.PASSWORD));
        next.pause().stop().destroy();
    }

    @Test
    public void registrationAndAgreementLinksOpenTheirPages() {
        LoginAboutActivity login = loginScreen();

        AppStart.step("click:注册");
        String url = page("司机注册");
        // The URL must carry registerIp, a lowercase hex macAddress, a numeric port, and IMSI and
        // IMEI parameters that may be empty.
        assertTrue(url, url.matches("https://app\\.example/driver/enroll\\?registerIp=[0-9.]+&macAddress=[0-9a-f:]+"
                + "&port=[0-9.]+&registerIMSI=.*&registerIMEI=.*"));
        login.findViewById(R.id.tv_user_agreement).performClick();
        AppStart.settle();
        assertEquals("https://docs.example/protocol/yhxy.html", page("服务协议"));
        login.findViewById(R.id.tv_privacy_policy).performClick();
        AppStart.settle();
        assertEquals("https://docs.example/protocol/ysxy.html", page("隐私政策"));
    }

    @Test
    public void smsResetChangesThePasswordOnTheServerAndReturnsToLogin() {
        LoginAboutActivity login = loginScreen();
        AppStart.steps("click:忘记密码;wait:1;type:请输入手机号=" + AppStart.PHONE);
        // Page 1 of the ViewPager is the reset page; 0 is login, as asserted after the reset.
        assertEquals(1, login.getmViewModel().getmBinding().viewPager.getCurrentItem());

        TextView getCode = (TextView) AppStart.find("获取验证码");
        AppStart.step("click:获取验证码");
        // Waits up to 3 s for the button to turn unclickable, then 1.2 s more so the countdown has
        // ticked; the pattern accepts 50 to 59 seconds left.
        for (int i = 0; i < 30 && getCode.isClickable(); i++) {
            AppStart.run(0.1);
        }
        AppStart.run(1.2);
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("5\\d s后重发"));
        AppStart.steps("sms:请输入验证码;type:请输入新密码=new456;type:请再次输入新密码=new456;click:提交;wait:1");

        assertTrue(ShadowToast.showedToast("修改密码成功"));
        assertEquals(0, login.getmViewModel().getmBinding().viewPager.getCurrentItem());
        // Logging in with new456 proves the server stored the new password.
        AppStart.steps("type:请输入手机号=" + AppStart.PHONE + ";type:请输入密码=new456;click:cb_agreement;click:登录;wait:2");
        assertEquals(MainActivity.class, AppStart.top().getClass());
    }

    @Test
    public void resetRefusesBadInputAndAWrongCode() {
        LoginAboutActivity login = loginScreen();
        AppStart.steps("click:忘记密码;wait:1");
        // The login page has a field with the same hint, so the reset page's field is looked up
        // inside ResetPwdFrag and filled with setText directly.
        EditText phone = resetPhoneField(login);

        phone.setText("1380013800");
        AppStart.step("click:获取验证码");
        assertTip("请输入正确的手机号");
        phone.setText(AppStart.PHONE);
        AppStart.steps("type:请输入新密码=new456;type:请再次输入新密码=new457;click:提交");
        assertTip("请确认密码一致");
        AppStart.steps("type:请输入新密码=123456;type:请再次输入新密码=123456;click:提交");
        assertTip("请输入6-18位的字母数字组合密码");
        AppStart.steps("type:请输入新密码=new456;type:请再次输入新密码=new456;click:提交");
        assertTip("请输入验证码");
        AppStart.steps("type:请输入验证码=000000;click:提交");
        assertTip("验证码错误");

        assertEquals(1, login.getmViewModel().getmBinding().viewPager.getCurrentItem());
    }

    /**
     * Requires the top screen to be the web view with the given title, takes the URL last loaded
     * into its WebView and requires AppStart.describe to show that same page.
     */
    private static String page(String title) {
        Activity top = AppStart.top();
        assertEquals(WebViewActivity.class, top.getClass());
        assertTrue(AppStart.texts(top.getWindow().getDecorView()).contains(title));
        String url = shadowOf((WebView) top.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(AppStart.describe(top).contains("[web page " + url + "]"));
        return url;
    }

    private static EditText resetPhoneField(LoginAboutActivity login) {
        // Returns the phone field of the first ResetPwdFrag among the attached fragments; with
        // none attached it throws.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResetPwdFrag) {
                return (EditText) field(fragment.getView(), "请输入手机号");
            }
        }
        throw new IllegalStateException("no reset page");
    }

    private static View field(View view, String hint) {
        // Depth-first search, the view itself before its children; String.valueOf turns a missing
        // hint into "null" so the comparison never throws, and null is returned when nothing
        // matches.
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
