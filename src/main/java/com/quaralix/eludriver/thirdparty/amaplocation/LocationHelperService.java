/*
 * Keeps a bound link to LocationService and lets that service's foreground notification be shown
 * and dropped. onCreate binds to LocationService through an intent whose action is that service's
 * class name. It also registers a receiver built from Utils with Utils' close filter. When the
 * connection comes up, it calls onFinishBind on the remote helper. If the connection drops, it
 * starts LocationService again. onDestroy undoes both the binding and the receiver.
 */
package com.quaralix.eludriver.thirdparty.amaplocation;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.quaralix.eludriver.LocationHelperAidl;
import com.quaralix.eludriver.RemoteLocationHelper;

public class LocationHelperService extends Service {

    private ServiceConnection serviceConnection;
    private Utils.CloseServiceReceiver closeReceiver;
    private ForegroundBinder foregroundBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        bindLocationService();
        closeReceiver = new Utils.CloseServiceReceiver(this);
        registerReceiver(closeReceiver, Utils.getCloseServiceFilter());
    }

    @Override
    public void onDestroy() {
        // Each field is cleared after release, so a repeated onDestroy does not unbind or
        // unregister twice.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            serviceConnection = null;
        }
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            closeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * The same action-based intent, passed through Utils.getExplicitIntent, is used both for
     * binding here and for restarting the service in onServiceDisconnected.
     */
    private void bindLocationService() {
        final String serviceName = LocationService.class.getName();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Intent intent=new Intent();
                intent.setAction(serviceName);
                // A started service keeps running after the binding ends, so losing the connection
                // brings LocationService back instead of leaving it stopped.
                startService(Utils.getExplicitIntent(getApplicationContext(),intent));
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                RemoteLocationHelper mHelper = RemoteLocationHelper.Stub.asInterface(service);
                try {
                    mHelper.onFinishBind();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
        Intent intent=new Intent();
        intent.setAction(serviceName);
        bindService(Utils.getExplicitIntent(getApplicationContext(),intent), serviceConnection, BIND_AUTO_CREATE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The binder is created on the first bind and the same instance is returned to every later
        // client.
        if (foregroundBinder == null) {
            foregroundBinder = new ForegroundBinder();
        }
        return foregroundBinder;
    }

    private class ForegroundBinder extends LocationHelperAidl.Stub {

        @Override
        public void onFinishBind(int notiId) throws android.os.RemoteException {
            // Going into the foreground and calling stopForeground(true) at once leaves the
            // service out of the foreground with the notification removed. The id comes from the
            // remote caller.
            startForeground(notiId, Utils.buildNotification(getApplicationContext()));
            stopForeground(true);
        }
    }
}
