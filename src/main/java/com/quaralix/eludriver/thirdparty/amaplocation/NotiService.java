/*
 * Keeps a location service alive through a foreground notification, with its state held in fields.
 * keepMechApplied makes repeated start commands apply the foreground-and-bind step only once,
 * until unApplyNotiKeepMech clears it. closeReceiver and helperConnection are created in onCreate
 * and bindHelperService and released in onDestroy. Each is nulled after release so a repeat call
 * does nothing. onBind hands every client one lazily created binder.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.quaralix.eludriver.LocationHelperAidl;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.RemoteLocationHelper;
import com.zalnonix.utils.LogUtils;

/**
 * 定位服务的基类：以前台通知保持服务存活。
 * The first start puts the service in the foreground and binds LocationHelperService, which in
 * turn binds this service (its binder is a RemoteLocationHelper.Stub) and restarts it when the
 * binding drops. Utils.stopLocationService's broadcast reaches the CloseServiceReceiver
 * registered here.
 */
public class NotiService extends Service {
    /** 前台通知的id，LocationHelperService 以同一id调用 startForeground */
    protected static final int NOTI_ID = 1001;
    /**
     * The channel is created with low importance on API 26 and later, so the ongoing notice makes
     * no sound.
     */
    private static final String CHANNEL_ID = "location_service";

    private Utils.CloseServiceReceiver closeReceiver;
    private ServiceConnection helperConnection;
    private LocationHelperAidl helperAidl;
    private IBinder binder;
    /**
     * Set before startForeground is tried, so a refused foreground start still counts as applied
     * and is not retried on later start commands.
     */
    private boolean keepMechApplied;

    @Override
    public void onCreate() {
        super.onCreate();
        closeReceiver = new Utils.CloseServiceReceiver(this);
        registerReceiver(closeReceiver, Utils.getCloseServiceFilter());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!keepMechApplied) {
            applyNotiKeepMech();
        }
        // Sticky, so the system may recreate the service after killing it and call this again,
        // possibly with a null intent. The intent is not read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns this same instance.
        if (binder == null) {
            binder = new LocationServiceBinder();
        }
        return binder;
    }

    /**
     * Called twice when the stop broadcast arrived first (CloseServiceReceiver calls onDestroy),
     * so every step is guarded.
     */
    @Override
    public void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            // Nulled because unregistering the same receiver a second time throws
            // IllegalArgumentException.
            closeReceiver = null;
        }
        if (helperConnection != null) {
            unbindService(helperConnection);
            helperConnection = null;
            // The proxy is dropped along with the binding it came from.
            helperAidl = null;
        }
        super.onDestroy();
    }

    /**
     * 开启前台通知并绑定 LocationHelperService
     */
    public void applyNotiKeepMech() {
        keepMechApplied = true;
        try {
            startForeground(NOTI_ID, buildNotification());
        } catch (RuntimeException e) {
            // The system may refuse a foreground start from the background; the service then
            // keeps running as a plain started service.
            LogUtils.i("NotiService startForeground: " + e);
        }
        // Runs even when startForeground failed, so the helper service is still bound.
        bindHelperService();
    }

    /**
     * 取消前台通知
     */
    public void unApplyNotiKeepMech() {
        keepMechApplied = false;
        // Removes the notification but keeps the helper binding. The cleared flag lets the next
        // start command redo the whole step.
        stopForeground(true);
    }

    private void bindHelperService() {
        // The connection stays set until onDestroy, even after a disconnect, so the helper is
        // never bound twice.
        if (helperConnection != null) {
            return;
        }
        helperConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface returns null only for a null binder, which the check below covers.
                helperAidl = LocationHelperAidl.Stub.asInterface(service);
                if (helperAidl != null) {
                    try {
                        // A RemoteException is only printed, and the binding stays in place.
                        helperAidl.onFinishBind(NOTI_ID);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The connection is still registered with BIND_AUTO_CREATE. When the helper
                // restarts, onServiceConnected runs again and calls onFinishBind once more.
                helperAidl = null;
            }
        };
        bindService(new Intent(this, LocationHelperService.class), helperConnection, BIND_AUTO_CREATE);
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                // Creating a channel whose id already exists is a no-op, so calling this on each
                // apply is harmless.
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在定位");
        return builder.build();
    }

    /**
     * LocationHelperService 绑定本服务后回调
     */
    private class LocationServiceBinder extends RemoteLocationHelper.Stub {
        /**
         * Only logs; the binder carries no other calls here.
         */
        @Override
        public void onFinishBind() throws RemoteException {
            LogUtils.i("LocationHelperService bound");
        }
    }
}
