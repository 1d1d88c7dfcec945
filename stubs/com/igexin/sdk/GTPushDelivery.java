// Stand-in for the delivery side of GeTui's push service: the entry points a push-server stand-in
// (in the same process) calls to hand a message to the app. Each event goes, on the main looper, to
// a new instance of the app's GTIntentService subclass running on the application context.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicLong;

public final class GTPushDelivery {

    private static final String TAG = "GeTui";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private GTPushDelivery() {
    }

    /**
     * A pass-through message: onReceiveMessageData gets a GTTransmitMessage with new task and
     * message ids and the payload's UTF-8 bytes. Returns the message id.
     */
    public static String deliverPayload(Context context, String payload) {
        long id = IDS.incrementAndGet();
        String taskId = "task" + id;
        String messageId = String.valueOf(id);
        dispatch(context.getApplicationContext(), new Intent()
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_MESSAGE_DATA)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId)
                .putExtra(GTIntentService.EXTRA_PAYLOAD,
                        payload == null ? null : payload.getBytes(Charset.forName("UTF-8"))));
        return messageId;
    }

    /** The push connection went up or down: onReceiveOnlineState(context, online). */
    public static void deliverOnlineState(Context context, boolean online) {
        dispatch(context.getApplicationContext(), new Intent()
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_ONLINE_STATE)
                .putExtra(GTIntentService.EXTRA_ONLINE, online));
    }

    static void dispatch(final Context app, final Intent event) {
        MAIN.post(() -> {
            Class<? extends GTIntentService> serviceClass = findService(app);
            if (serviceClass == null) {
                Log.w(TAG, "no GTIntentService registered or declared; event dropped");
                return;
            }
            try {
                GTServiceManager.context = app;
                GTIntentService service = serviceClass.newInstance();
                service.attach(app);
                service.onHandleIntent(event);
            } catch (InstantiationException | IllegalAccessException e) {
                Log.w(TAG, "cannot create " + serviceClass.getName(), e);
            }
        });
    }

    private static Class<? extends GTIntentService> findService(Context app) {
        Class<? extends GTIntentService> registered = PushManager.getInstance().getRegisteredService();
        if (registered != null) {
            return registered;
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    try {
                        Class<?> type = Class.forName(service.name, false, app.getClassLoader());
                        if (GTIntentService.class.isAssignableFrom(type)) {
                            return type.asSubclass(GTIntentService.class);
                        }
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
