/*
 * Reads the installed app's version code, version name and apk size once and keeps them in a
 * static field for the life of the process. Access goes through a synchronized static method, so
 * concurrent first calls build the object only once.
 */
package com.quaralix.eludriver.menumore.setting.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.menumore.bean.AppInfo;

import java.io.File;

/**
 * 本机已安装版本的信息，读取一次后缓存。
 */
public class AppInfoCache {
    private static AppInfo localAppInfo;

    private AppInfoCache() {
    }

    /**
     * Version code and name of the installed package and the size of its apk; null when the
     * package manager does not know it.
     */
    public static synchronized AppInfo getLocalAppInfo() {
        if (localAppInfo == null) {
            DrApp app = DrApp.getInstance();
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                AppInfo appInfo = new AppInfo();
                appInfo.setVersionCode(info.versionCode);
                appInfo.setVersionName(info.versionName);
                if (info.applicationInfo != null && info.applicationInfo.sourceDir != null) {
                    appInfo.setLength(new File(info.applicationInfo.sourceDir).length());
                }
                localAppInfo = appInfo;
            } catch (PackageManager.NameNotFoundException e) {
                // Returning here skips the cache, so after a failed lookup the field stays null
                // and the next call tries again.
                return null;
            }
        }
        return localAppInfo;
    }
}
