/*
 * Opens 关于我们 from the main screen's drawer and checks that a web view screen with that title comes
 * up. Its web view must load the provision page, and the URL it loaded is read through
 * Robolectric's WebView shadow. tearDown shuts the app down after the test.
 */
package com.quaralix.eludriver.main.base;

import android.webkit.WebView;

import com.quaralix.eludriver.AppStart;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.Touch;
import com.quaralix.eludriver.webview.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @After
    public void tearDown() {
        AppStart.shutDown();
    }

    @Test
    public void aboutFromTheDrawerOpensTheProvisionPage() {
        AppStart.loginAsDriver();
        Touch.drawer("关于我们");

        assertEquals(WebViewActivity.class, AppStart.top().getClass());
        assertTrue(AppStart.describe(AppStart.top()).contains("关于我们"));
        WebView page = (WebView) AppStart.top().findViewById(R.id.web_view);
        assertEquals("https://provision.example/app/provision?appType=1&provisionType=4", shadowOf(page).getLastLoadedUrl());
    }
}
