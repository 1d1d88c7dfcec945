/*
 * Posts a notification with id 0 when the screen turns off and cancels that same id when the user
 * unlocks. Tapping the notification opens SingleOrderActivity. getScreenStatusFilter builds the
 * filter for exactly these two actions, so a receiver registered with it sees only these cases.
 * Any exception inside onReceive is printed and swallowed.
 */
package com.quaralix.eludriver.order.single.screenstatus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.NotificationCompat;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.single.SingleOrderActivity;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;

/**
 * 描述：监听锁屏与解锁
 */

public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                LogUtils.i("screen off");
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentTitle(ColorUtils.getString(context, R.string.app_name))
                        .setContentText("锁屏后订单里程可能会丢失，是否返回订单界面？")
                        .setContentIntent(PendingIntent.getActivity(context, 1, new Intent(context, SingleOrderActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setTicker("里程变动通知")
                        .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_MAX)
                        .setOngoing(false)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setSmallIcon(R.mipmap.ic_launcher);
                // Id 0 must match the cancel call below; otherwise unlocking would leave the
                // notice in place.
                notificationManager.notify(0, builder.build());
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                LogUtils.i("screen unlock");
                notificationManager.cancel(0);
            }
        } catch (Exception e) {
            // A failure here, for example a null NotificationManager, only prints a stack trace
            // and never crashes the receiver.
            e.printStackTrace();
        }
    }

    /**
     * Returns a new filter on each call with exactly the two actions that onReceive handles.
     */
    public static IntentFilter getScreenStatusFilter(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        return intentFilter;
    }

}
