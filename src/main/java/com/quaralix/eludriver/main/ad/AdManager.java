/*
 * Throttles how often promotional ads are fetched, and caches them on disk. showAd asks the server
 * at most once per three whole hours and hands the result to ShowAdSubscriber, which shows a
 * dialog and records the show time. downloadAd asks at most once per five hours and, when the
 * first item's last_update differs from the stored one or no cached file remains, clears the ad
 * directory and downloads every image into it. The driver preferences hold the shared state: two
 * timestamps, the cached version and a list of downloaded file paths joined with ';'. Every
 * request subscription is collected in one CompositeSubscription.
 */
package com.quaralix.eludriver.main.ad;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.main.bean.AdBean;
import com.quaralix.eludriver.order.pushManager.PushSubscriptionManager;
import com.zalnonix.http.download.file.core.DownloadManager;
import com.zalnonix.http.download.file.core.DownloadTask;
import com.zalnonix.http.download.file.core.listener.DownloadTaskListener;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.uuch.adlibrary.bean.AdInfo;

import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * Created lazily by getInstance with double-checked locking, so only the first caller that
     * gets through the lock constructs it. The lock is the PushSubscriptionManager class object,
     * so creation here contends with any other code that locks on that class.
     */
    private static AdManager instance;

    /**
     * Collects every request subscription made by showAd and downloadAd, and is replaced by
     * getSubscription once it has been unsubscribed.
     */
    private rx.subscriptions.CompositeSubscription subscription;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (PushSubscriptionManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private rx.subscriptions.CompositeSubscription getSubscription() {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // fresh one is created instead of reusing the old one.
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new rx.subscriptions.CompositeSubscription();
        }
        return subscription;
    }

    /**
     * A null subscription is skipped rather than added.
     */
    private void addSubscription(Subscription s) {
        if (s != null) {
            getSubscription().add(s);
        }
    }

    public void showAd(LoadView loadView, String channel) {
        long hours;
        long lastShowTime = SharedPreferenceWrapper.getDriverPreference().getLong("lastShowTime_ad_show");
        long nowTime = System.currentTimeMillis();
        // getTimeSpan gives the absolute difference divided by one hour, truncated. For example,
        // 2h59m since the last show gives 2 and skips the request, while 3h00m gives 3 and makes
        // it. A stored value of 0 gives a span of decades, so the request goes ahead.
        hours = TimeUtils.getTimeSpan(lastShowTime, nowTime, 1000 * 60 * 60);
        if (hours >= 3) {
            // ShowAdSubscriber stores the show time only after a response with data, so an empty
            // response leaves this gate open for the next call.
            try {
                addSubscription(DriverService.Factory.getInstance()
                        .getAd(channel, 2)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ShowAdSubscriber(loadView, false)));
            } catch (Exception e) {
                // This catches only exceptions thrown while the request is built and subscribed.
                // Results that arrive later are handled by the observer.
                e.printStackTrace();
            }
        }
    }

    public void downloadAd(LoadView loadView, String channel) {
        long hours;
        // This timestamp is written only after a changed version is found further down. While the
        // cached version stays current, the stamp does not move, so every call after the first
        // five hours queries the server again.
        long lastTime = SharedPreferenceWrapper.getDriverPreference().getLong("lastTime_ad_download");
        long nowTime = System.currentTimeMillis();
        hours = TimeUtils.getTimeSpan(lastTime, nowTime, 1000 * 60 * 60);
        if (hours >= 5) {
            try {
                addSubscription(DriverService.Factory.getInstance()
                        .getAd(channel, 1)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Result<List<AdBean>>, LoadView>(loadView, false) {
                            @Override
                            protected void onSuccess(Result<List<AdBean>> adBeanResult) {
                                LogUtils.i("downloadAd:" + adBeanResult.toString());
                                // A null or empty response, or one with no items, ends the
                                // handling without touching any stored state.
                                if (EmptyUtils.isEmpty(adBeanResult)) {
                                    return;
                                }
                                if (EmptyUtils.isEmpty(adBeanResult.getData())) {
                                    return;
                                }
                                String lastUpdate;
                                lastUpdate = SharedPreferenceWrapper.getDriverPreference().getString("lastUpdateTime_ad_download");
                                // Same ad version already cached on disk: nothing to download.
                                if (EmptyUtils.isNotEmpty(lastUpdate) && lastUpdate.equals(adBeanResult.getData().get(0).getLast_update())) {
                                    // Stored paths start with a separator: after two successful
                                    // downloads the value looks like ';/dir/a;/dir/b'. Splitting
                                    // it therefore yields an empty first element, which the
                                    // isNotEmpty filter drops.
                                    String path = SharedPreferenceWrapper.getDriverPreference().getString("path_ad_download");
                                    if (EmptyUtils.isNotEmpty(path)) {
                                        List<String> paths = new ArrayList<>();
                                        if (path.contains(";")) {
                                            for (String p : path.split(";")) {
                                                if (EmptyUtils.isNotEmpty(p)) {
                                                    paths.add(p);
                                                }
                                            }
                                        } else {
                                            paths.add(path);
                                        }
                                        // One existing file that is not empty is enough to treat
                                        // the cache as valid and stop. Only when no listed file
                                        // qualifies does the code fall through and download again.
                                        for (String p : paths) {
                                            if (EmptyUtils.isNotEmpty(p)) {
                                                File f = new File(p);
                                                if (f.exists()) {
                                                    if (f.length() > 0) {
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Version and time are saved before any download starts. If every
                                // download then fails, the next call finds the same version and
                                // relies on the file check above to trigger a new download.
                                SharedPreferenceWrapper.getDriverPreference().put("lastUpdateTime_ad_download", adBeanResult.getData().get(0).getLast_update());
                                SharedPreferenceWrapper.getDriverPreference().put("lastTime_ad_download", System.currentTimeMillis());
                                try {
                                    List<AdInfo> adInfos = new ArrayList<>();
                                    for (AdBean adBean : adBeanResult.getData()) {
                                        // Beans that are empty or have no picture are skipped
                                        // rather than producing an AdInfo.
                                        if (!EmptyUtils.isEmpty(adBean) && !EmptyUtils.isEmpty(adBean.getPic())) {
                                            // Each ';'-separated image becomes its own AdInfo, and
                                            // all of them share the bean's link. String.split
                                            // drops trailing empty pieces, so 'a;b;' gives two
                                            // entries.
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
                                    }
                                    // These steps run in a fixed order: make sure the directory
                                    // exists, reset the stored path list to empty, then delete the
                                    // old files. This way the success callbacks below append to a
                                    // list that names only this round's files.
                                    FileUtils.createOrExistsDir(AppPaths.AD_DIR);
                                    SharedPreferenceWrapper.getDriverPreference().put("path_ad_download", "");
                                    FileUtils.deleteAllInDir(AppPaths.AD_DIR);
                                    for (AdInfo adInfo : adInfos) {
                                        // Creates, or keeps, a file under AD_DIR whose name is the
                                        // image string itself.
                                        FileUtils.createOrExistsFile(AppPaths.AD_DIR + File.separator + adInfo.getActivityImg());

                                        DownloadManager.getInstance().downloadFile(3,
                                                adInfo.getActivityImg() + System.currentTimeMillis(),
                                                adInfo.getActivityImg(), AppPaths.AD_DIR, adInfo.getActivityImg(),
                                                new DownloadTaskListener() {
                                                    @Override
                                                    public void onDownloadSucc(DownloadTask task, File file) {
                                                        LogUtils.i(file.getAbsolutePath());
                                                        try {
                                                            // The stored list is read, appended to and written
                                                            // back. The first success turns '' into ';' followed
                                                            // by the absolute path, and each later success adds
                                                            // another ';' and its path.
                                                            String oldPaths = SharedPreferenceWrapper.getDriverPreference().getString("path_ad_download");
                                                            String newPath = oldPaths + ";" + file.getAbsolutePath();
                                                            LogUtils.i(newPath);
                                                            SharedPreferenceWrapper.getDriverPreference().put("path_ad_download", newPath);
                                                        } catch (Exception e) {
                                                            LogUtils.i(e.getMessage());
                                                        }
                                                    }

                                                    @Override
                                                    public void onDownloadFailed(DownloadTask task, int errorNo, String msg) {
                                                        // A failure is only logged, and that file is left
                                                        // out of the path list. If no file succeeds, the
                                                        // next eligible call finds no valid cache and
                                                        // downloads again.
                                                        LogUtils.i(errorNo + msg);
                                                    }
                                                });

                                    }
                                } catch (Exception e) {
                                    // An exception here abandons the remaining downloads, but the
                                    // new version and time have already been saved.
                                    e.printStackTrace();
                                }
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
