/*
 * Checks the settings screen from the More menu: voice and vibration choices, the policy pages,
 * car management and the update flow. A touch listener on the version row stands for the
 * new-release badge. When DriverApiServer publishes a newer release, the upgrade button downloads
 * the package into AppPaths.DOWNLOAD_PATH. It then starts an install intent whose content URI
 * comes from FileProvider, so shareAppFolders must run first to give FileProvider the app's
 * folders as its roots.
 */
package com.quaralix.eludriver.menumore.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.menumore.MoreSteps;
import com.quaralix.eludriver.menumore.setting.carmanager.CarManagerActivity;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import apiserver.DriverApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /** The stand-in's package of the app, as served for download. */
    private static final byte[] APK = "stand-in package of the driver app".getBytes(StandardCharsets.UTF_8);

    @After
    public void tearDown() {
        MoreSteps.shutDown();
    }

    private static String page(String row) {
        // Tapping the row opens a web screen; the URL it last loaded is read before going back to
        // settings.
        Activity web = MoreSteps.tap(row);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        AppStart.step("back");
        return url;
    }

    @Test
    public void theRowsSetTheVoiceAndVibrationAndOpenTheirPages() {
        MoreSteps.openMore();
        Activity settings = MoreSteps.steps("click:ic_more_settings;wait:1");
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).contains("v1.0"));
        // No touch listener on the version row means no new-release badge is shown.
        assertNull(shadowOf(AppStart.find("版本更新")).getOnTouchListener());
        MoreSteps.steps("click:版本更新;wait:1");
        // With no newer release, the check only changes the row's text to say the app is up to
        // date.
        assertTrue(AppStart.texts(settings.getWindow().getDecorView()).contains("已是最新版本"));

        MoreSteps.steps("click:语音播报");
        MoreSteps.tap("小宇—青年男声，普通话");
        // Both switches start on, so one click each turns them off.
        MoreSteps.steps("click:语音播报开关;click:震动提醒开关");
        SharedPreferenceWrapper preference = SharedPreferenceWrapper.getDriverPreference();
        assertEquals("xiaoyu", preference.getString("VOICE_NAME"));
        // The defaults passed are true, so false proves the switches wrote their keys.
        assertFalse(preference.getBoolean("VOICE_ENABLE", true));
        assertFalse(preference.getBoolean("KEY_VIBRATE_ENABLE", true));

        assertEquals("https://driver.example/protocol/ysxy.html", page("隐私政策"));
        assertEquals("https://driver.example/protocol/yhxy.html", page("服务协议"));
        assertEquals(CarManagerActivity.class, MoreSteps.tap("车辆管理").getClass());
    }

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws IOException {
        MoreSteps.openMore();
        // Must run before the download so the URI FileProvider builds in the app matches the one
        // computed below.
        MoreSteps.shareAppFolders();
        // Publishes version 2 with its notes; the false flag is what the next test turns to true.
        DriverApiServer.current().publishApp(2, false, "修复了已知问题");
        MoreSteps.steps("click:ic_more_settings;wait:1");
        // the new-release badge on the version row, which a drag dismisses
        assertNotNull(shadowOf(AppStart.find("版本更新")).getOnTouchListener());
        MoreSteps.steps("click:版本更新;wait:1");
        assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("修复了已知问题"));
        AppStart.find("立即升级").performClick();

        // The download takes app time, so up to 5 s are allowed for the installer to be started.
        Intent install = MoreSteps.awaitOutsideStart(5);
        File apk = new File(AppPaths.DOWNLOAD_PATH, "EluDriver2.0.apk");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under the app's FileProvider authority, not a file path.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "com.quaralix.eludriver.fileProvider", apk), install.getData());
        // The saved file holds exactly the bytes the server served.
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aPackageOfTheReleasesLengthIsInstalledAsItIsAndAnyOtherFetchedAgain() throws IOException {
        MoreSteps.openMore();
        MoreSteps.shareAppFolders();
        DriverApiServer.current().publishApp(2, true, "必须升级");
        File apk = new File(AppPaths.DOWNLOAD_PATH, "EluDriver2.0.apk");
        apk.getParentFile().mkdirs();
        // A file of the package's length but all zero bytes shows whether the app compares length
        // or content.
        byte[] sameLength = new byte[APK.length];
        Files.write(apk.toPath(), sameLength);
        MoreSteps.steps("click:ic_more_settings;wait:1;click:版本更新;wait:1");
        AppStart.find("立即升级").performClick();
        // A file of the right length is handed over without a download, so a 1 s wait suffices.
        assertTrue(MoreSteps.awaitOutsideStart(1).getData().getPath().endsWith("EluDriver2.0.apk"));
        // The zero bytes are still there, proving nothing was fetched.
        assertArrayEquals(sameLength, Files.readAllBytes(apk.toPath()));

        // Three bytes differ from the package's length, so this time the app must fetch it again.
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        MoreSteps.steps("click:版本更新;wait:1");
        AppStart.find("立即升级").performClick();
        assertTrue(MoreSteps.awaitOutsideStart(5).getData().getPath().endsWith("EluDriver2.0.apk"));
        // After the new download the file holds the served package.
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }
}
