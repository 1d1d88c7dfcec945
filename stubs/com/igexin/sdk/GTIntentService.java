// Stand-in for GeTui's GTIntentService: the app's subclass receives the push service's events
// through these callbacks. The push side (PushManager, GTPushDelivery) creates an instance of the
// app's subclass on the application context for each event and hands it an intent naming the event;
// onHandleIntent turns that into the matching callback.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    static final String EXTRA_EVENT = "com.igexin.sdk.EVENT";
    static final String EXTRA_PID = "com.igexin.sdk.PID";
    static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";
    static final String EXTRA_ONLINE = "com.igexin.sdk.ONLINE";
    static final String EXTRA_TASK_ID = "com.igexin.sdk.TASK_ID";
    static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.MESSAGE_ID";
    static final String EXTRA_PAYLOAD = "com.igexin.sdk.PAYLOAD";
    static final String EXTRA_ACTION = "com.igexin.sdk.ACTION";

    static final int EVENT_SERVICE_PID = 1;
    static final int EVENT_CLIENT_ID = 2;
    static final int EVENT_MESSAGE_DATA = 3;
    static final int EVENT_ONLINE_STATE = 4;
    static final int EVENT_COMMAND_RESULT = 5;

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    // an instance made by the push side runs on the application context
    void attach(Context base) {
        attachBaseContext(base);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        switch (intent.getIntExtra(EXTRA_EVENT, 0)) {
            case EVENT_SERVICE_PID:
                onReceiveServicePid(context, intent.getIntExtra(EXTRA_PID, 0));
                break;
            case EVENT_CLIENT_ID:
                onReceiveClientId(context, intent.getStringExtra(EXTRA_CLIENT_ID));
                break;
            case EVENT_MESSAGE_DATA:
                onReceiveMessageData(context, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                        intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            case EVENT_ONLINE_STATE:
                onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case EVENT_COMMAND_RESULT:
                onReceiveCommandResult(context, new GTCmdMessage(intent.getIntExtra(EXTRA_ACTION, 0)));
                break;
            default:
                break;
        }
    }
}
