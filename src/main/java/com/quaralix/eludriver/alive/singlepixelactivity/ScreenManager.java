/*
 * Keeps one shared manager that starts and finishes a one-pixel activity and relays screen-on,
 * screen-off and unlock broadcasts to a single listener. A caller registers a listener with
 * setScreenReceiverListener. Its receiver forwards each of the three system actions to the
 * matching ScreenStateListener method, and the caller can start or finish the activity in
 * response. finishActivity acts on whatever instance was last passed to setSingleActivity.
 */
package com.quaralix.eludriver.alive.singlepixelactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalnonix.utils.LogUtils;

/**
 * 管理锁屏一像素Activity
 */
public class ScreenManager {
   private static ScreenManager sScreenManagerInstance;
   private Context context;
   private Activity activity;
   private ScreenBroadcastReceiver screenReceiver;
   private ScreenStateListener mListener;

   private ScreenManager(Context context) {
      this.context = context;
   }

   //获取单例对象
   public static ScreenManager getScreenManagerInstance(Context context) {
      // Only the context passed on the first call is kept; later calls return the same instance
      // whatever context they pass.
      if (sScreenManagerInstance == null)
         sScreenManagerInstance = new ScreenManager(context);
      return sScreenManagerInstance;
   }

   public void setSingleActivity(Activity activity) {
      this.activity = activity;
   }

   //开启一像素页面
   public synchronized void startActivity() {
      LogUtils.i("准备启动SinglePixelActivity...");
      Intent intent = new Intent(context, SinglePixelActivity.class);
      // FLAG_ACTIVITY_NEW_TASK lets the stored context start the activity even when it is not
      // itself an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
   }

   //关闭一像素页面
   public synchronized void finishActivity() {
      LogUtils.i("准备结束SinglePixelActivity......");
      // Nothing happens if setSingleActivity was never called.
      if (activity != null) {
         activity.finish();
      }
   }

   /**
    * 获取开屏关屏的广播，并且通知
    */
   public void setScreenReceiverListener(ScreenStateListener listener) {
      // Unregistering the previous receiver first leaves one receiver registered per manager, so
      // each broadcast reaches the listener once.
      stopScreenReceiverListener();
      try {
         mListener = listener;
         screenReceiver = new ScreenBroadcastReceiver();
         IntentFilter filter = new IntentFilter();
         filter.addAction(Intent.ACTION_SCREEN_ON);
         filter.addAction(Intent.ACTION_SCREEN_OFF);
         filter.addAction(Intent.ACTION_USER_PRESENT);
         context.registerReceiver(screenReceiver, filter);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * 停止广播
    */
   public void stopScreenReceiverListener() {
      try {
         // A failure from unregisterReceiver is caught and only printed, never thrown to the
         // caller.
         if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * 锁屏广播接收器
    */
   public class ScreenBroadcastReceiver extends BroadcastReceiver {

      @Override
      public void onReceive(Context context, Intent intent) {
         String action = intent.getAction();
         LogUtils.i("SreenLockReceiver-->监听到系统广播：" + action);
         // Broadcasts that arrive with no listener set, or with any other action, are logged and
         // otherwise ignored.
         if (mListener != null) {
            if (Intent.ACTION_SCREEN_ON.equals(action)) { //开屏
               mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { //锁屏幕
               mListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { //解锁
               mListener.onUserPresent();
            }
         }
      }

   }

   public interface ScreenStateListener {// 返回给调用者屏幕状态信息
      void onScreenOn();

      void onScreenOff();

      void onUserPresent();
   }
}
