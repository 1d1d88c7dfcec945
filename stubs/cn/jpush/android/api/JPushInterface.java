// Stand-in for JPush's JPushInterface: the intent actions and extras the push receiver reads, and
// registration. init() gives this install a registration id (made once, kept in SharedPreferences)
// and broadcasts it with ACTION_REGISTRATION_ID to the app's own receivers, as the push service does
// once registered. Messages are delivered by cn.jpush.android.service.PushDelivery.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.service.PushDelivery;

import java.security.SecureRandom;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.android.stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Registers this install (first time: makes its id) and broadcasts the registration id. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        String id;
        synchronized (JPushInterface.class) {
            SharedPreferences prefs = prefs(app);
            id = prefs.getString(KEY_REGISTRATION_ID, "");
            if (id.isEmpty()) {
                id = newRegistrationId();
                prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            }
        }
        if (debugMode) {
            Log.d(TAG, "registered, id " + id);
        }
        PushDelivery.deliverRegistration(app, id);
    }

    /** This install's registration id, or "" before the first init(). */
    public static String getRegistrationID(Context context) {
        return prefs(context.getApplicationContext()).getString(KEY_REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // 19 lower-case hex digits
    private static String newRegistrationId() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        while (sb.length() < 19) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }
}
