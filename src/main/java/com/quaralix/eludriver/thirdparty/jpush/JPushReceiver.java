/*
 * Handles push traffic from two sources: JPush broadcasts and the Getui message broadcast relayed
 * by GTPushIntentService both arrive in onReceive, which branches on the intent action. Custom
 * message text from either source goes through dispatchPushMessage. That method parses the text
 * into a PushBean and drops any message whose uniquely id DriverDbManager already holds. It
 * records new ids and routes each message by its title code to an order dialog, a cancel
 * broadcast, speech through TtsController, or a message dialog. Registration ids are stored and
 * the subscription refreshed, a tap on a notification reopens LauncherActivity, and a lost JPush
 * connection with the screen off wakes the screen.
 */
package com.quaralix.eludriver.thirdparty.jpush;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.bean.TraverOrderBean;
import com.quaralix.eludriver.order.bean.ZhuanXianOrderBean;
import com.quaralix.eludriver.order.pushManager.PushBean;
import com.quaralix.eludriver.order.pushManager.PushSubscriptionManager;
import com.quaralix.eludriver.order.takeorder.TakeOrderDialog;
import com.quaralix.eludriver.order.traver.TraverOrderDialog;
import com.quaralix.eludriver.order.zhuanxian.ZhuanXianOrderDialog;
import com.quaralix.eludriver.start.LauncherActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationLauncher;
import com.quaralix.eludriver.thirdparty.getui.GTPushIntentService;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.zalnonix.http.HttpManager;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.permission.check.PermissionChecker;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.igexin.sdk.GTServiceManager;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch runs inside this try, so any Exception is printed and swallowed instead of
        // crashing the receiver. This includes a null extras bundle on an action that carries
        // none.
        try {
            Bundle bundle = intent.getExtras();
            LogUtils.i("[MyReceiver] onReceive - " + intent.getAction());

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                SharedPreferenceWrapper.getDriverPreference().put("KEY_JPUSH_REGISTRATION_ID", regId);
                PushSubscriptionManager.getInstance().setPushId();
                LogUtils.i("[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtils.i("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                dispatchPushMessage(context,bundle.getString(JPushInterface.EXTRA_MESSAGE));
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.i("[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                LogUtils.i("[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.i("[MyReceiver] 用户点击打开了通知");

                //打开启动页
                Intent i = new Intent(context, LauncherActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
                // removes activities above an existing LauncherActivity, and the JPush extras are
                // passed on to it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtils.i("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.i("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
                // Same rule as the Getui offline callback: the screen is woken only when the
                // connection drops and the screen is off.
                if (!connected) {
                    boolean isScreenOn = LocationLauncher.getInstance().isScreenOn(context.getApplicationContext());
                    if (!isScreenOn) {
                        LocationLauncher.getInstance().wakeUpScreen(context);
                    }
                }
            }else if (GTPushIntentService.class.getName()
                    .equals(intent.getAction())) {
                // This is the relayed Getui payload, read from the "bundle" extra and the
                // KEY_TITLE_CONTENT key that GTPushIntentService writes.
                Bundle pushBundle = intent.getBundleExtra("bundle");
                String message = pushBundle.getString("KEY_TITLE_CONTENT");
                dispatchPushMessage(context,message);
            } else {
                LogUtils.i("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Parses and routes one push message, and ignores empty text. Parsing tries fastjson first and
     * falls back to Gson only when fastjson throws. A Gson failure propagates to the catch in
     * onReceive. A parsed message with empty content is dropped without being recorded.
     */
    private void dispatchPushMessage(Context context,String message) {
        if(!TextUtils.isEmpty(message)){
            PushBean pushBean = null;
            try {
                pushBean = JSON.parseObject(message,PushBean.class);
            } catch (Exception e){
                LogUtils.i(e.getMessage());
                pushBean = HttpManager.getInstance().getGson().fromJson(
                        message, PushBean.class);
            }
            if (pushBean != null && !TextUtils.isEmpty(pushBean.getContent())) {
                LogUtils.i(pushBean.toString());
                // Deduplicates across both push channels: a message with the same uniquely id
                // arriving through JPush and Getui is acted on only once, and later copies are
                // only logged.
                if(DriverDbManager.getInstance().hasPushId(pushBean.getUniquelyId())){
                    LogUtils.i("DBHelper.getInstance().hasPushId: "+pushBean.getUniquelyId());
                } else {
                    // The id is recorded before handling, so a resend with that id is skipped even
                    // if handling throws.
                    DriverDbManager.getInstance().insertPushId(pushBean);
                    switch (pushBean.getTitle()) {
                        case 1: // 新订单
                            // Each order payload is parsed with Gson first and with fastjson only
                            // when Gson yields null. A Gson exception is not caught here and ends
                            // the dispatch.
                            OrderBean orderBean = HttpManager.getInstance().getGson().fromJson(
                                    pushBean.getContent(), OrderBean.class);
                            if(null==orderBean){
                                orderBean = JSON.parseObject(pushBean.getContent(), OrderBean.class);
                            }
                            handleNewOrder(orderBean);
                            break;
                        case 4: // 订单取消
                            OrderBean canceledOrder = HttpManager.getInstance().getGson().fromJson(
                                    pushBean.getContent(), OrderBean.class);
                            if(null==canceledOrder){
                                canceledOrder = JSON.parseObject(pushBean.getContent(), OrderBean.class);
                            }
                            handleOrderCanceled(context,canceledOrder);
                            break;
                        case 6: // 语音播报消息
                            speakMessage(pushBean.getContent());
                            break;
                        case 7: // 新出行订单
                            TraverOrderBean traverOrderBean = HttpManager.getInstance().getGson().fromJson(
                                    pushBean.getContent(), TraverOrderBean.class);
                            if(null==traverOrderBean){
                                traverOrderBean = JSON.parseObject(pushBean.getContent(), TraverOrderBean.class);
                            }
                            handleNewTraverOrder(traverOrderBean);
                            break;
                        case 11: // 弹窗消息
                            showMessageDialog(pushBean.getContent());
                            break;
                        case 12: // 新专线订单
                            ZhuanXianOrderBean zhuanXianOrderBean = HttpManager.getInstance().getGson().fromJson(
                                    pushBean.getContent(), ZhuanXianOrderBean.class);
                            if(null==zhuanXianOrderBean){
                                zhuanXianOrderBean = JSON.parseObject(pushBean.getContent(), ZhuanXianOrderBean.class);
                            }
                            handleNewZhuanXianOrder(zhuanXianOrderBean);
                            break;
                        // Unknown title codes are recorded as seen but trigger nothing.
                        default:
                            break;
                    }
                }
            }
        }

    }

    /**
     * Shows the take-order dialog only when the set-out time is at most six whole minutes in the
     * past. For example, 240000 ms ago gives 4 and is shown, 419000 ms truncates to 6 and is still
     * shown, and 420000 ms gives 7 and is dropped. A future set-out time gives a negative value
     * and is shown. An unparsable or null value leaves time at 0 and is also shown.
     */
    private void handleNewOrder(OrderBean orderBean) {
        if(null!=orderBean){
            LogUtils.i(orderBean.toString());
            long time = 0;// 毫秒
            try{
                time = System.currentTimeMillis() - Long.valueOf(orderBean.getSetouttime());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            long timeInMinutes = time/(60*1000);
            if (timeInMinutes<=6) {
                // An idle driver always gets the dialog. A driver already in an order gets it only
                // when both the current and the new order pass isPdOrder and exactly one order is
                // in progress.
                if (!OrderState.getInstance().isInOrder()) {
                    LogUtils.i("context!=null:" + (GTServiceManager.context != null));
                    TakeOrderDialog dialog = new TakeOrderDialog(GTServiceManager.context, orderBean);
                    dialog.show();
                } else if (OrderState.getInstance().isPdOrder(OrderState.getInstance().getCurOrderBigType(), OrderState.getInstance().isCurOrderPd()) && OrderState.getInstance().isPdOrder(orderBean.getBigType(),orderBean.isPdFlag()) && OrderState.getInstance().getCurOrderCount()==1) {
                    TakeOrderDialog dialog = new TakeOrderDialog(GTServiceManager.context, orderBean);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Forwards the cancellation as a broadcast with the action
     * PushManagerConstants_PUSH_ORDER_CANCEL. The order is stored as a Serializable under
     * OrderBean's class name inside the "bundle" extra, so listeners must read it with the same
     * keys.
     */
    private void handleOrderCanceled(Context context,OrderBean orderBean) {
        LogUtils.i("handleOrderCanceled:null != orderBean" +(null != orderBean));
        if(null != orderBean){
            LogUtils.i(orderBean.toString());
            Intent intent = new Intent("PushManagerConstants_PUSH_ORDER_CANCEL");
            Bundle bundle = new Bundle();
            bundle.putSerializable(OrderBean.class.getName(), orderBean);
            intent.putExtra("bundle",bundle);
            context.sendBroadcast(intent);
        }
    }

    /**
     * Unlike handleNewOrder, travel and zhuanxian orders get no time or in-order check: any parsed
     * order opens its dialog on GTServiceManager.context.
     */
    private void handleNewTraverOrder(TraverOrderBean orderBean) {
        LogUtils.i("handleNewTraverOrder:null != orderBean" +(null != orderBean));
        if(null!=orderBean){
            LogUtils.i(orderBean.toString());
            TraverOrderDialog dialog = new TraverOrderDialog(GTServiceManager.context,orderBean);
            dialog.show();
        }
    }

    private void handleNewZhuanXianOrder(ZhuanXianOrderBean orderBean) {
        LogUtils.i("handleNewZhuanXianOrder:null != orderBean" +(null != orderBean));
        if(null!=orderBean){
            LogUtils.i(orderBean.toString());
            ZhuanXianOrderDialog dialog = new ZhuanXianOrderDialog(GTServiceManager.context,orderBean);
            dialog.show();
        }
    }

    /**
     * Speech goes through TtsController.startSpeaking, so it stays silent when VOICE_ENABLE is off
     * and otherwise cuts off any speech in progress.
     */
    private void speakMessage(String message) {
        if (EmptyUtils.isNotEmpty(message)) {
            TtsController.getInstance().startSpeaking(message);
        }
    }

    private void showMessageDialog(String message) {
        if (EmptyUtils.isNotEmpty(message)) {
            // The top activity supplies a window token when one exists. Otherwise the application
            // context is used, which can only show the dialog as a system window.
            ContextWrapper context = ActivityUtils.getTopActivity();
            if(null==context){
                context = DrApp.getInstance();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(ColorUtils.getString(context, R.string.app_name)+"-您有新的消息");
            builder.setMessage(message);
            // The dialog is not cancelable, so only the positive button closes it.
            builder.setCancelable(false);
            builder.setPositiveButton("朕知道了", (dialog, which) -> dialog.dismiss());
            AlertDialog alertDialog = builder.create();
            // The system alert type is applied only when float-window permission is granted, which
            // lets the dialog appear without an activity window.
            if (null != alertDialog.getWindow() && PermissionChecker.checkFloatWindowPermission()) {
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            try {
                alertDialog.show();
            } catch (WindowManager.BadTokenException e) {
                // No activity token and no system window type: the message cannot be shown.
                LogUtils.i("show failed:" + e.getMessage());
            }
        }
    }
}
