/*
 * Shows a web page inside the app. loadUrl packs the url and title into the intent;
 * onActivityStart reads them back, configures the WebView and its two clients, and loads the page.
 * The WebChromeClient drives the progress bar and the title. onBackPressed and onDestroy both
 * check the webView field, which onDestroy sets to null after tearing the view down.
 */
package com.quaralix.eludriver.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quaralix.eludriver.R;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * In-app web page: the URL in a WebView under the title bar. An empty title shows the page's own
 * title once it is loaded. The layout has no binding, so mBinding stays null.
 */
public class WebViewActivity extends BaseActivity {

    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter initViewModel() {
        return null;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // Declared final so the anonymous WebChromeClient can read it in onReceivedTitle.
        final String title = getIntent().getStringExtra(KEY_TITLE);
        setActionBarBean(title);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_web);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on. The wide viewport plus overview mode fit the page to
        // the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView the url was handled here, after it has been
                // loaded into the same view.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as a new load reports progress
                // below 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    // Null and "" both count as empty. A title passed in the intent is never
                    // replaced by the page's.
                    setActionBarBean(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing or empty url leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy. Setting the field to null makes onBackPressed
            // skip the WebView from then on.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Pass a null or empty title to show the page's own title instead.
     */
    public static void loadUrl(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }
}
