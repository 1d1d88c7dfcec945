// Stand-in for the company's driver API server: its push sender. Where the real server hands a
// message to the push service, this builds the app's push JSON (PushBean: uniquelyId, title,
// pushType, content) and gives it to the JPush stand-in (cn.jpush.android.service.PushDelivery),
// which broadcasts MESSAGE_RECEIVED to the app. Delivery runs on the main looper. The Context is
// the one given to setContext, else the running Application (ActivityThread.currentApplication).
package apiserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import cn.jpush.android.service.PushDelivery;

import java.util.concurrent.atomic.AtomicLong;

final class PushBridge {

    /** PushBean titles, as JPushReceiver dispatches them. */
    static final int NEW_ORDER = 1;
    static final int CANCEL = 4;
    static final int SPEAK = 6;
    static final int TRAVER_ORDER = 7;
    static final int POPUP = 11;
    static final int ZHUANXIAN_ORDER = 12;

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());
    private static volatile Context context;

    private PushBridge() {
    }

    static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    private static Context context() {
        Context c = context;
        if (c == null) {
            try {
                c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Throwable e) {
                c = null;
            }
        }
        return c;
    }

    /** Sends one push; false when there is no app (no Context or no main looper) to send it to. */
    static boolean push(Context c, int title, String content) {
        final Context ctx = c != null ? c : context();
        Looper main = ctx == null ? null : Looper.getMainLooper();
        if (main == null) {
            System.out.println("[driver-api stand-in] push " + title + " not delivered (no app): " + content);
            return false;
        }
        JSONObject message = new JSONObject(true);
        message.put("uniquelyId", IDS.incrementAndGet());
        message.put("title", title);
        message.put("pushType", 1);
        message.put("content", content);
        final String text = message.toJSONString();
        final String titleText = String.valueOf(title);
        new Handler(main).post(new Runnable() {
            @Override
            public void run() {
                PushDelivery.deliverMessage(ctx, titleText, text, null);
            }
        });
        return true;
    }
}
