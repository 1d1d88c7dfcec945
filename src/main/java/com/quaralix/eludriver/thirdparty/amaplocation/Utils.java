/*
 * Gathers static helpers for the AMap location service. Starting goes through an Intent sent from
 * the application instance. Stopping sends a broadcast whose action is the class name of
 * CloseServiceReceiver, so the sending intent and the receiving filter must both come from
 * getCloseBrodecastIntent and getCloseServiceFilter. getLocationStr and formatUTC turn a location
 * fix into readable text and share one cached SimpleDateFormat under the class lock. The rest
 * covers explicit service intents, writing text to external storage, a bare notification and Wi-Fi
 * control.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.quaralix.eludriver.app.DrApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 公用方法以及调试代码 - 高德定位相关
 */

public class Utils {

    /**
     * The fully qualified receiver class name serves as the broadcast action, so the stop intent
     * and the receiver filter match only while both use this value.
     */
    private static String closeActionName = CloseServiceReceiver.class.getName();

    /**
     * 开始服务
     */
    public static void startLocationService(Context context) {
        // The service is started from the DrApp instance; the passed context is used only to build
        // the Intent's component.
        DrApp.getInstance().startService(new Intent(context, LocationService.class));
    }

    /**
     * 发送广播停止服务
     */
    public static void stopLocationService(Context context) {
        // A global broadcast, so it also reaches LocationHelperService in its own process.
        context.sendBroadcast(getCloseBrodecastIntent());
    }

    /**
     * Holds the service to shut down; a broadcast reaches it only if it is registered with a
     * filter like getCloseServiceFilter.
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {

        Service service;

        public CloseServiceReceiver(Service service) {
            this.service = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calls the service's onDestroy method directly; with no service stored, the broadcast
            // does nothing.
            if (null != service)
                service.onDestroy();
        }

    }

    /**
     * 用于显示的定位结果数据
     * {@link AMapLocation} 打印
     */
    public synchronized static String getLocationStr(AMapLocation loc) {
        // A null fix yields null rather than an empty string.
        if (null == loc) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (loc.getErrorCode() == 0) {
            sb.append("定位成功" + "\n");
            sb.append("定位类型: " + loc.getLocationType() + "\n");
            sb.append("经    度    : " + loc.getLongitude() + "\n");
            sb.append("纬    度    : " + loc.getLatitude() + "\n");
            sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
            sb.append("提供者    : " + loc.getProvider() + "\n");

            sb.append("海    拔    : " + loc.getAltitude() + "米" + "\n");
            sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
            sb.append("角    度    : " + loc.getBearing() + "\n");
            // The satellite count is added only when the provider is "gps", compared
            // case-insensitively.
            if(loc.getProvider().equalsIgnoreCase("gps")){
                sb.append("星    数    : " + loc.getSatellites() + "\n");
            }
            sb.append("国    家    : " + loc.getCountry() + "\n");
            sb.append("省            : " + loc.getProvince() + "\n");
            sb.append("市            : " + loc.getCity() + "\n");
            sb.append("城市编码 : " + loc.getCityCode() + "\n");
            sb.append("区            : " + loc.getDistrict() + "\n");
            sb.append("区域 码   : " + loc.getAdCode() + "\n");
            sb.append("地    址    : " + loc.getAddress() + "\n");
            sb.append("街\t 道    : " + loc.getStreet() + "\n");
            sb.append("街道号码    : " + loc.getStreetNum() + "\n");
            sb.append("兴趣点    : " + loc.getPoiName() + "\n");
            sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
        } else {
            //定位失败
            sb.append("定位失败" + "\n");
            sb.append("错误码:" + loc.getErrorCode() + "\n");
            sb.append("错误信息:" + loc.getErrorInfo() + "\n");
            sb.append("错误描述:" + loc.getLocationDetail() + "\n");
        }
        // This is the time of formatting, so it can differ from the fix time printed above.
        sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
        return sb.toString();
    }

    /**
     * Shared by every formatUTC call; both formatUTC and getLocationStr are static synchronized,
     * so they lock on Utils.class, which matters because SimpleDateFormat keeps mutable state.
     */
    private static SimpleDateFormat dateFormat = null;

    /**
     * 时间戳转换成字符窜
     */
    public synchronized static String formatUTC(long time, String format) {
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // The first call builds the formatter with Locale.CHINA, and later calls only swap its
        // pattern; if construction throws, the field stays null and the next call tries again.
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            } catch (Throwable e) {

            }
        } else {
            dateFormat.applyPattern(format);
        }
        // Returns the literal text "NULL" when no formatter could be built.
        return dateFormat == null ? "NULL" : dateFormat.format(time);
    }

    /**
     * targetSdkVersion 在 android 5.0 以上时, service 的 intent 需要改为显式
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        Intent explicitIntent = null;
        // Only for a target SDK of Lollipop (21) or higher; below that the same Intent object is
        // returned unchanged.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            PackageManager pm = context.getPackageManager();
            // Retrieve all services that can match the given intent
            List<ResolveInfo> resInfo = pm.queryIntentServices(implicitIntent, 0);
            // Make sure only one match was found

            if (resInfo == null || resInfo.size() != 1) {
                // Returns null when zero or several services match, so callers must handle null.
                return null;
            }
            // Get component info and create ComponentName
            ResolveInfo serviceInfo = resInfo.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // Create a new intent. Use the old one for extras and such reuse
            explicitIntent = new Intent(implicitIntent);
            // Set the component to be explicit
            explicitIntent.setComponent(component);
        } else {
            explicitIntent = implicitIntent;
        }
        return explicitIntent;
    }

    /**
     * 保存内容到文件
     */
    public static void saveFile(String content, String filename, boolean catenate) {
        File file = null;
        FileOutputStream output;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The file sits under the external storage root; a filename with subfolders has them
            // created by mkdirs.
            file = new File(path + "/" + filename);
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // catenate true appends to the file; false truncates it first.
            output = new FileOutputStream(file, catenate);
            try {
                // The bytes use the platform default charset; the finally block closes the stream
                // even when the write fails, and I/O errors are only printed, so the caller gets
                // no signal of failure.
                output.write(content.getBytes());
            } finally {
                output.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a notification whose only content is the text "service".
     */
    public static Notification buildNotification(Context context) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText("service");
        return builder.build();
    }

    /**
     * startWifi
     */
    public static void startWifi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi on, then asks the manager to reconnect to a network.
        wifiManager.setWifiEnabled(true);
        wifiManager.reconnect();
    }

    /**
     * @return Whether Wifi enabled
     */
    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static String getManufacture(Context context) {
        // The value comes from Build.BRAND; the context is not consulted.
        return android.os.Build.BRAND;
    }

    public static Intent getCloseBrodecastIntent() {
        return new Intent(closeActionName);
    }

    public static IntentFilter getCloseServiceFilter() {
        return new IntentFilter(closeActionName);
    }

}
