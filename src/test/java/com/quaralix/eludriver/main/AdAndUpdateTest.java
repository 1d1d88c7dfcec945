/*
 * Tests what follows a login on the main screen: an ad dialog whose picture opens a web page,
 * launch ads downloaded for the next start, and the new-release dialog, which after being put off
 * is not shown again on reopening and, when forced, cannot be cancelled. Releases are published on
 * the test server through DriverApiServer.publishApp or over HTTP at its stub endpoint; time
 * passes through AppStart.run, and tearDown uses DeviceActs.closeAll so trip flags are reset as
 * well as the app shut down.
 */
package com.quaralix.eludriver.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.start.ad.AdActivity;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import apiserver.DriverApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdAndUpdateTest {

    @Before
    public void setUp() {
    }

    @After
    public void tearDown() {
        DeviceActs.closeAll();
    }

    /**
     * Depth-first search for the first ImageView with a click listener, used to find the ad's
     * clickable picture; null when there is none.
     */
    static ImageView image(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners()) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFirstFixShowsTheCitysAdWhichOpensItsPageAndDownloadsTheLaunchAds() {
        AppStart.loginAsDriver();
        AppStart.run(2);
        // Every regular file under AD_DIR, subfolders included, must be non-empty and listed in
        // the path_ad_download preference, and there must be exactly two.
        List<File> files = FileUtils.listFilesInDir(AppPaths.AD_DIR, true);
        String paths = SharedPreferenceWrapper.getDriverPreference().getString("path_ad_download");
        int saved = 0;
        for (File file : files) {
            if (file.isFile()) {
                assertTrue(file.length() > 0);
                assertTrue(paths.contains(file.getAbsolutePath()));
                saved++;
            }
        }
        assertEquals(2, saved);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The most recent dialog is taken as the ad; its picture is tapped and settle lets the web
        // page open.
        image(ad.getWindow().getDecorView()).performClick();
        AppStart.settle();
        Activity page = AppStart.top();
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(page.getIntent().getStringExtra("url").endsWith("www/ad?id=1"));

        // the next launch of the app shows the downloaded launch ads
        AppStart.step("restart");
        assertEquals(AdActivity.class, AppStart.top().getClass());
    }

    @Test
    public void aNewerReleaseIsOfferedOnceADay() {
        // Version code 2, not forced; the offer is checked only after 10.5 s of app time.
        DriverApiServer.start().publishApp(2, false, "修复了已知问题");
        Activity main = AppStart.loginAsDriver();
        AppStart.run(10.5);
        assertEquals(Arrays.asList("发现新版本", "修复了已知问题", "回头再说", "立即升级"),
                AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        AppStart.step("click:回头再说");

        // Reopening the main screen must not bring the dialog back: the latest dialog is still the
        // dismissed one.
        MainActivity.startActivity(main);
        AppStart.run(10.5);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReleasePublishedAtTheServersStubEndpointIsOffered() throws IOException {
        // A form-encoded POST with the description URL-encoded as UTF-8; getResponseCode sends the
        // request and waits for the reply, so the release exists before login.
        HttpURLConnection publish = (HttpURLConnection) new URL(DriverApiServer.start().baseUrl() + "stub/app/publish").openConnection();
        publish.setDoOutput(true);
        publish.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream body = publish.getOutputStream()) {
            body.write(("versionCode=2&description=" + URLEncoder.encode("修复了已知问题", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        publish.getResponseCode();
        AppStart.loginAsDriver();
        // Polls up to 60 times in 0.25 s steps, 15 s of app time, stopping once the offer shows.
        for (int i = 0; i < 60 && !offers("修复了已知问题"); i++) {
            AppStart.run(0.25);
        }
        assertTrue(offers("修复了已知问题"));
    }

    private static boolean offers(String description) {
        // True only if a dialog exists, is showing and lists the description among its texts.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && AppStart.texts(latest.getWindow().getDecorView()).contains(description);
    }

    @Test
    public void aForcedReleaseLeavesOnlyTheUpgrade() {
        DriverApiServer.start().publishApp(2, true, "必须升级");
        AppStart.loginAsDriver();
        AppStart.run(10.5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("发现新版本", "必须升级", "立即升级"), AppStart.texts(dialog.getWindow().getDecorView()));
        // A forced release leaves only 立即升级, and the dialog cannot be cancelled.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
