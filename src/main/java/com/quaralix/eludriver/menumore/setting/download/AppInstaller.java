/*
 * Installs an app update described by an AppInfo. It derives a local apk name from the app name
 * and version. When a file with that name already exists and its size matches the expected length,
 * it is installed directly. Otherwise the file is deleted, the apk is downloaded from the
 * decrypted URL, and it is installed once the download succeeds. Failures are only logged and
 * shown as toasts.
 */
package com.quaralix.eludriver.menumore.setting.download;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.zalnonix.http.client.download.file.HttpDownloader;
import com.zalnonix.http.client.download.file.NetworkUtils;
import com.zalnonix.http.client.download.file.callback.DownloadListener;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.crypto.CryptoUtils;

import java.io.File;

public class AppInstaller {
  private static AppInstaller instance;

  /**
   * Creates the instance on the first call and returns that same one afterwards.
   */
  public static AppInstaller getInstance() {
    if (instance == null) {
      instance = new AppInstaller();
    }
    return instance;
  }

  public void downloadAndInstallApp(final Activity mActivity, AppInfo info) {
    // A null activity or info makes the call do nothing, with no feedback.
    if (mActivity != null && info != null) {
      final String appUrl = info.getDownloadUrl();
      final String app_url_new = CryptoUtils.decryptHttp(appUrl);
      final String appVersion = info.getVersionName();
      final String description = info.getDescription();
      final long apkLength = info.getLength();
      // For example, version 2.1 gives the app name followed by 2.1.apk, placed in the download
      // folder.
      final String appName = ColorUtils.getString(mActivity, R.string.app_name) + appVersion + ".apk";
      final File apkFile = new File(AppPaths.DOWNLOAD_PATH, appName);
      // an already downloaded apk of the expected length is installed directly
      if (apkFile.exists() && apkFile.length() != 0 && apkLength != 0 && apkFile.length() == apkLength) {
        LogUtils.i(apkFile.getPath() + "文件已存在");
        AppUtils.installApp(AppPaths.DOWNLOAD_PATH + File.separator + appName, "com.quaralix.eludriver.fileProvider");
      } else {
        // Removes a stale or partial file so the download starts fresh. An expected length of zero
        // always takes this path, even when a file exists.
        apkFile.delete();
        ToastUtils.showLongSafe("正在下载" + appName + ",请不要断开网络连接");
        HttpDownloader.getInstance().downloadFile(3, app_url_new + appVersion, app_url_new, AppPaths.DOWNLOAD_PATH, appName, new DownloadListener() {
          @Override
          public void onDownloadFailed(NetworkUtils task, int errorCode, String errorMessage) {
            LogUtils.i(errorCode + errorMessage);
            ToastUtils.showLongSafe("下载apk失败：" + errorMessage);
          }

          @Override
          public void onDownloadSucc(NetworkUtils task, File file) {
            LogUtils.i(file.getAbsolutePath());
            // Install failures are caught so that a bad package shows up as a toast instead of
            // escaping from the download callback.
            try {
              AppUtils.installApp(AppPaths.DOWNLOAD_PATH + File.separator + appName, "com.quaralix.eludriver.fileProvider");
            } catch (Exception e) {
              LogUtils.i(e.getMessage());
              ToastUtils.showLongSafe("安装apk失败：" + e.getMessage());
            }
          }
        });
      }
    }
  }

}
