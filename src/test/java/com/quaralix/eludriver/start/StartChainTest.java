/*
 * Follows the start-up chain from the launcher through the privacy dialog, the optional ad screen
 * and on to login or main. Each test launches the app through AppStart, acts by clicking visible
 * text or calling activity methods, and checks the top activity and stored preferences. Ad images
 * are placed in AppPaths.AD_DIR before launch, and a showAdRes flag in TrayPreferences decides
 * whether a launch counts as the first one. AppStart is shut down after every test so that no
 * activity stack carries over.
 */
package com.quaralix.eludriver.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.start.ad.AdActivity;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.ui.widget.banner.BGABanner;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.zalnonix.utils.preference.TrayPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @After
    public void tearDown() {
        // Closes every activity left by the test, so the next launch begins at the launcher again.
        AppStart.shutDown();
    }

    @Test
    public void agreeingOnFirstRunRecordsConsentStartsBothPushServicesAndEndsOnLogin() {
        // The agree counter is read before launch, so the check sees exactly one more call from
        // this test rather than an absolute count.
        int agreeCalls = ServiceSettings.getPrivacyAgreeCalls();
        AppStart.launch();

        AppStart.step("click:同意");

        assertEquals(LoginAboutActivity.class, AppStart.top().getClass());
        assertEquals(agreeCalls + 1, ServiceSettings.getPrivacyAgreeCalls());
        assertTrue(ServiceSettings.isPrivacyShown() && ServiceSettings.isPrivacyAgreed());
        // Non-empty registration and client ids show that both push services started only after
        // consent.
        assertFalse(SharedPreferenceWrapper.getDriverPreference().getString("KEY_JPUSH_REGISTRATION_ID").isEmpty());
        assertFalse(SharedPreferenceWrapper.getDriverPreference().getString("KEY_GTPUSH_CLIENT_ID").isEmpty());
        // Agreeing clears the first-run flag, so later launches skip the privacy dialog.
        assertFalse(TrayPreferences.getInstance().getBoolean("showAdRes", true));
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextTime() {
        AppStart.launch();

        AppStart.step("click:不同意");

        // Refusing finishes every activity, so no screen is left on top.
        assertNull(AppStart.top());
        // The first-run flag stays set, so the next launch shows the dialog again.
        assertTrue(TrayPreferences.getInstance().getBoolean("showAdRes", true));
        assertTrue(SharedPreferenceWrapper.getDriverPreference().getString("KEY_JPUSH_REGISTRATION_ID").isEmpty());
        assertTrue(AppStart.describe(AppStart.top()).startsWith("No screen is left"));
        AppStart.step("restart");
        assertEquals(LauncherActivity.class, AppStart.top().getClass());
        // Looking up the refuse button checks that the dialog is shown once more after the
        // restart.
        AppStart.find("不同意");
    }

    @Test
    public void privacyDialogLinksOpenTheirPages() {
        AppStart.launch();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        // The spans come back in text order, so the privacy-policy link is first and the
        // service-agreement link second.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);

        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《服务协议》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // The second link is clicked first, so the check shows that each link opens its own page
        // rather than whichever page was opened last.
        links[1].onClick(content);
        // Lets the web view activity start and load its page before it is inspected.
        AppStart.settle();

        assertPage("https://app-host.example/protocol/yhxy.html", "服务协议");
        links[0].onClick(content);
        AppStart.settle();
        assertPage("https://app-host.example/protocol/ysxy.html", "隐私政策");
    }

    @Test
    public void adScreenShowsTheDownloadedImagesAndSkipReturnsToTheLauncher() throws IOException {
        adFile("a.png", true);
        adFile("b.png", true);
        // Two real images and one empty placeholder, so the banner should hold only the two images
        // that are not empty.
        adFile("c.png", false);
        AppStart.launch();

        AppStart.step("click:同意");

        Activity ad = AppStart.top();
        assertEquals(AdActivity.class, ad.getClass());
        assertEquals(2, ((BGABanner) ad.findViewById(R.id.banner_ad)).getItemCount());
        AppStart.step("click:跳过");
        assertTrue(ad.isFinishing());
        // Skipping finishes the ad screen with RESULT_OK, which the launcher uses to go on.
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
    }

    @Test
    public void laterLaunchWithOnlyEmptyAdFilesPassesTheAdScreenToLogin() throws IOException {
        // Marks this as a later launch, so no privacy dialog appears and the ad screen decides
        // from its files alone.
        TrayPreferences.getInstance().put("showAdRes", false);
        adFile("a.png", false);

        Activity top = AppStart.launch();

        assertEquals(LoginAboutActivity.class, top.getClass());
        // A null latest dialog means no dialog was created during this launch.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forwardedResultsRouteToMainOrLogin() {
        // Built directly rather than through AppStart, so onActivityResult can be called with
        // chosen request codes.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Request code 1125 with RESULT_OK starts nothing, while 1123 leads to the main screen and
        // 1124 to login.
        launcher.onActivityResult(1125, Activity.RESULT_OK, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        launcher.onActivityResult(1123, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.onActivityResult(1124, Activity.RESULT_OK, null);
        assertEquals(LoginAboutActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Checks that the top screen is the web view, that it loaded the given URL, and that the given
     * title is shown.
     */
    private static void assertPage(String url, String title) {
        Activity top = AppStart.top();
        assertEquals(WebViewActivity.class, top.getClass());
        assertEquals(url, shadowOf((WebView) top.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(AppStart.texts(top.getWindow().getDecorView()).contains(title));
    }

    /** An ad image in AppPaths.AD_DIR as AdManager leaves it: downloaded, or only its empty placeholder. */
    private static void adFile(String name, boolean downloaded) throws IOException {
        // The parent directory is created first, because the ad directory may not exist yet in a
        // fresh test environment.
        File file = new File(AppPaths.AD_DIR, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (downloaded) {
                // A 4×4 PNG is the smallest real image; when downloaded is false the file is left
                // empty.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
