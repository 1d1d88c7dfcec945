// Stand-in for GeTui's PushManager. initialize() gives this install a client id (made once, kept in
// SharedPreferences) and, like the push service coming up, tells the app's GTIntentService its pid,
// the client id and that it is online. The GTIntentService is the class given to
// registerPushIntentService, or else the GTIntentService subclass declared in the manifest.
// Messages are delivered by GTPushDelivery.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.util.Log;

import java.security.SecureRandom;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "com.igexin.sdk.stand_in";
    private static final String KEY_CLIENT_ID = "client_id";

    private volatile Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Context app = context.getApplicationContext();
        GTServiceManager.context = app;
        String clientId;
        synchronized (this) {
            SharedPreferences prefs = prefs(app);
            clientId = prefs.getString(KEY_CLIENT_ID, null);
            if (clientId == null) {
                clientId = newClientId();
                prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
            }
        }
        GTPushDelivery.dispatch(app, new Intent()
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_SERVICE_PID)
                .putExtra(GTIntentService.EXTRA_PID, Process.myPid()));
        GTPushDelivery.dispatch(app, new Intent()
                .putExtra(GTIntentService.EXTRA_EVENT, GTIntentService.EVENT_CLIENT_ID)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        GTPushDelivery.deliverOnlineState(app, true);
    }

    /** The service class that receives the push events. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    Class<? extends GTIntentService> getRegisteredService() {
        return intentService;
    }

    /** This install's client id, or null before the first initialize(). */
    public String getClientid(Context context) {
        return prefs(context.getApplicationContext()).getString(KEY_CLIENT_ID, null);
    }

    /** Acknowledges a delivered message; true when it names a task and a message. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.d("GeTui", "feedback task " + taskId + " message " + messageId + " action " + actionId);
        return taskId != null && messageId != null;
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // 32 lower-case hex digits
    private static String newClientId() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 32) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}
