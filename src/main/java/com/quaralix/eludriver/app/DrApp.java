package com.quaralix.eludriver.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.igexin.sdk.PushManager;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.thirdparty.getui.GTPushIntentService;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.zalnonix.utils.preference.TrayPreferences;

import java.util.List;

/**
 * The application: sets up the utilities, the local database, speech and the push services.
 */
public class DrApp extends Application {
    private static DrApp instance;

    public static DrApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppPaths.init(this);
        // LocationHelperService runs in its own process; it needs none of the rest.
        if (!isMainProcess()) {
            return;
        }
        DriverDbManager.init(this);
        TtsController.getInstance();
        // "showAdRes" is the launcher's first-run flag: false once the privacy policy was agreed
        // (LauncherPresenter.onAgree, which calls initPush that first time). Until then no
        // push SDK starts.
        if (!TrayPreferences.getInstance().getBoolean("showAdRes", true)) {
            initPush();
        }
    }

    public void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // GeTui delivers client id and messages to GTPushIntentService, registered before start.
        PushManager.getInstance().registerPushIntentService(this, GTPushIntentService.class);
        PushManager.getInstance().initialize(this);
    }

    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
