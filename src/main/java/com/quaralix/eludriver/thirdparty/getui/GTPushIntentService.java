/*
 * Receives Getui push callbacks and forwards each non-empty message payload as an in-app broadcast
 * whose action is this class's name. JPushReceiver handles that action with the same dispatch it
 * uses for JPush custom messages. The service also saves the Getui client id in the driver
 * preferences and refreshes the push subscription. When the push connection goes offline while the
 * screen is off, it wakes the screen.
 */
package com.quaralix.eludriver.thirdparty.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaralix.eludriver.order.pushManager.PushSubscriptionManager;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationLauncher;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * 数据接收器
 */

public class GTPushIntentService extends GTIntentService {
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.i(pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        //第三方回执调用接口
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        // Feedback is sent before the payload is checked, so a message is acknowledged even when
        // it carries no payload.
        if (payload == null) {
            LogUtils.i("receiver payload = null");
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            LogUtils.i(data);
            if (!TextUtils.isEmpty(data)) {
                Intent intent = new Intent(GTPushIntentService.class.getName());
                // Setting the package keeps the broadcast inside this app. The "bundle" extra and
                // the KEY_TITLE_CONTENT key must match what JPushReceiver reads.
                intent.setPackage(getPackageName());
                Bundle bundle = new Bundle();
                bundle.putString("KEY_TITLE_CONTENT",data);
                intent.putExtra("bundle",bundle);
                this.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        // The id is saved before setPushId runs, so it is already stored when the subscription is
        // refreshed.
        SharedPreferenceWrapper.getDriverPreference().put("KEY_GTPUSH_CLIENT_ID", clientId);
        PushSubscriptionManager.getInstance().setPushId();
        LogUtils.i(clientId);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.i(String.valueOf(online));
        // Only a lost connection matters, and wakeUpScreen runs only while the screen is off.
        if (!online) {
            boolean isScreenOn = LocationLauncher.getInstance().isScreenOn(context.getApplicationContext());
            if (!isScreenOn) {
                LocationLauncher.getInstance().wakeUpScreen(context);
            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.i(gtCmdMessage.toString());
        LogUtils.i(gtCmdMessage.getAction());
    }
}
