// Stand-in for the delivery side of JPush's push service: the entry points a push-server stand-in
// (in the same process) calls to hand a message to the app. Each broadcasts the intent the push
// service would, addressed to the app's package, so the app's manifest receiver (JPushReceiver) gets it.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.concurrent.atomic.AtomicLong;

public final class PushDelivery {

    private static final AtomicLong MESSAGE_IDS = new AtomicLong(System.currentTimeMillis());

    private PushDelivery() {
    }

    /** Registration done: broadcasts ACTION_REGISTRATION_ID with EXTRA_REGISTRATION_ID (JPushInterface.init does this). */
    public static void deliverRegistration(Context context, String registrationId) {
        Context app = context.getApplicationContext();
        Intent intent = packageIntent(app, JPushInterface.ACTION_REGISTRATION_ID);
        intent.putExtra(JPushInterface.EXTRA_REGISTRATION_ID, registrationId);
        app.sendBroadcast(intent);
    }

    /**
     * A custom message: broadcasts ACTION_MESSAGE_RECEIVED with EXTRA_TITLE, EXTRA_MESSAGE (the
     * message text, which the app parses as its push JSON), EXTRA_EXTRA (extrasJson, may be null)
     * and a new EXTRA_MSG_ID. Returns the message id.
     */
    public static String deliverMessage(Context context, String title, String message, String extrasJson) {
        Context app = context.getApplicationContext();
        String msgId = String.valueOf(MESSAGE_IDS.incrementAndGet());
        Intent intent = packageIntent(app, JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extrasJson);
        intent.putExtra(JPushInterface.EXTRA_MSG_ID, msgId);
        Log.d("JPush", "deliver message " + msgId + ": " + message);
        app.sendBroadcast(intent);
        return msgId;
    }

    /** The push connection went up or down: broadcasts ACTION_CONNECTION_CHANGE with EXTRA_CONNECTION_CHANGE. */
    public static void deliverConnectionChange(Context context, boolean connected) {
        Context app = context.getApplicationContext();
        Intent intent = packageIntent(app, JPushInterface.ACTION_CONNECTION_CHANGE);
        intent.putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, connected);
        app.sendBroadcast(intent);
    }

    // the action, addressed to the app's package and carrying its package name as category
    private static Intent packageIntent(Context app, String action) {
        String pkg = app.getPackageName();
        Intent intent = new Intent(action);
        intent.setPackage(pkg);
        intent.addCategory(pkg);
        return intent;
    }
}
