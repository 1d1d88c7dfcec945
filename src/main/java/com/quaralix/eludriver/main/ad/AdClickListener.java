/*
 * Shared image-click listener for the ad dialog. It sends each tapped image's AdInfo to
 * ShowAdSubscriber.openAdUrl, which opens the ad link in the topmost activity.
 */
package com.quaralix.eludriver.main.ad;

import android.view.View;

import com.uuch.adlibrary.bean.AdInfo;

final class AdClickListener implements com.uuch.adlibrary.AdManager.OnImageClickListener {
    private static final AdClickListener INSTANCE = new AdClickListener();

    private AdClickListener() {
    }

    public static com.uuch.adlibrary.AdManager.OnImageClickListener lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void onImageClick(View view, AdInfo adInfo) {
        ShowAdSubscriber.openAdUrl(view, adInfo);
    }
}
