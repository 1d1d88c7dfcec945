/*
 * Observer for the show request in AdManager. On a response that has data, it records the show
 * time, turns each picture into one or more AdInfo entries and opens the ad dialog over the
 * topmost activity. Taps on images come back through AdClickListener to openAdUrl, which loads the
 * ad's link in WebViewActivity.
 */
package com.quaralix.eludriver.main.ad;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.main.bean.AdBean;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.ArrayList;
import java.util.List;

class ShowAdSubscriber extends BaseObserver<Result<List<AdBean>>, LoadView> {

    ShowAdSubscriber(LoadView loadView, boolean isShowLoading) {
        super(loadView, isShowLoading);
    }

    /**
     * Does nothing when the AdInfo is empty, when it has no link, or when no activity is in the
     * foreground. Otherwise it opens the link in WebViewActivity on top of the current activity.
     */
    static void openAdUrl(View view, AdInfo adInfo) {
        if (EmptyUtils.isNotEmpty(adInfo)) {
            if (EmptyUtils.isNotEmpty(adInfo.getUrl())) {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity != null) {
                    WebViewActivity.loadUrl(activity, adInfo.getUrl(), "推广信息");
                }

            }
        }
    }

    @Override
    protected void onSuccess(Result<List<AdBean>> t) {
        LogUtils.i("showAd:" + t.toString());
        // An empty data list returns before the timestamp is written, so AdManager.showAd will
        // request again on its next call.
        if (EmptyUtils.isEmpty(t.getData())) {
            return;
        }
        // The time is stored before the activity check below. A response that arrives with no
        // foreground activity still starts a new three-hour wait, even though no dialog is shown.
        SharedPreferenceWrapper.getDriverPreference().put("lastShowTime_ad_show", System.currentTimeMillis());
        List<AdInfo> adInfos = new ArrayList<>();
        for (AdBean adBean : t.getData()) {
            // A picture field containing ';' is split into several images, and every one of them
            // shares the same click link.
            if (adBean.getPic().contains(";")) {
                String[] urls = adBean.getPic().split(";");
                for (String url : urls) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.setActivityImg(url);
                    adInfo.setUrl(adBean.getUrl());
                    adInfos.add(adInfo);
                }
            } else {
                AdInfo adInfo = new AdInfo();
                adInfo.setActivityImg(adBean.getPic());
                adInfo.setUrl(adBean.getUrl());
                adInfos.add(adInfo);
            }
        }
        // The dialog is built only when a foreground activity exists. Otherwise the list that was
        // built is dropped.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            com.uuch.adlibrary.AdManager adDialog = new com.uuch.adlibrary.AdManager(activity, adInfos);
            adDialog.setOnImageClickListener(AdClickListener.lambdaFactory$())
                    .showAdDialog(-11);
        }
    }
}
