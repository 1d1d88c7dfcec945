// Stand-in for the company's driver API server: its push sender. Where the real server hands a
// message to the push services, this builds the app's push JSON (PushBean: uniquelyId, title,
// pushType, content) and gives it to each push stand-in that the driver registered an id with: JPush
// (cn.jpush.android.service.PushDelivery, which broadcasts MESSAGE_RECEIVED to the app) and GeTui
// (com.igexin.sdk.GTPushDelivery, a pass-through message to the app's GTIntentService). Delivery
// runs on the main looper. The Context is the one given to setContext, else the running Application
// (ActivityThread.currentApplication).
package apiserver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import cn.jpush.android.service.PushDelivery;
import com.igexin.sdk.GTPushDelivery;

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

    /**
     * Sends one push to the JPush registration id and the GeTui client id that the driver
     * registered (either may be null or empty); false when there is no app (no Context or no main
     * looper) or no id to send it to.
     */
    static boolean push(Context c, final String registrationId, final String clientId, int title, String content) {
        final Context ctx = c != null ? c : context();
        Looper main = ctx == null ? null : Looper.getMainLooper();
        if (main == null || isEmpty(registrationId) && isEmpty(clientId)) {
            System.out.println("[driver-api stand-in] push " + title + " not delivered ("
                    + (main == null ? "no app" : "no push id registered") + "): " + content);
            return false;
        }
        JSONObject message = new JSONObject(true);
        message.put("uniquelyId", IDS.incrementAndGet());
        message.put("title", title);
        message.put("pushType", 1);
        message.put("content", content);
        final String text = message.toJSONString();
        final String titleText = String.valueOf(title);
        String channels = isEmpty(registrationId) ? "GeTui" : isEmpty(clientId) ? "JPush" : "JPush and GeTui";
        System.out.println("[driver-api stand-in] push " + title + " (uniquelyId " + message.get("uniquelyId") + ") sent through " + channels);
        new Handler(main).post(new Runnable() {
            @Override
            public void run() {
                if (!isEmpty(registrationId)) {
                    PushDelivery.deliverMessage(ctx, titleText, text, null);
                }
                if (!isEmpty(clientId)) {
                    GTPushDelivery.deliverPayload(ctx, text);
                }
            }
        });
        return true;
    }

    private static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }
}
