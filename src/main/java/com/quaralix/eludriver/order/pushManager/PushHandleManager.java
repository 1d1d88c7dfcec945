/*
 * Relays order-cancel broadcasts to registered OrderCancelListener objects through one shared
 * instance. addListener stores the listener and, on first use, registers a single receiver for the
 * PUSH_ORDER_CANCEL action. The receiver reads an OrderBean from the intent's "bundle" extra and
 * calls every listener with it. unregisterReceiver detaches the receiver and clears all listeners,
 * so each screen must add itself again afterwards.
 */
package com.quaralix.eludriver.order.pushManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 推送消息处理
 */


public class PushHandleManager {

    private PushManagerReceiver receiver;
    private List<OrderCancelListener> listeners = new ArrayList<>();
    /**
     * Created lazily by getInstance with no locking.
     */
    private static PushHandleManager instance;

    private PushHandleManager() {
    }

    public static PushHandleManager getInstance() {
        if (instance == null) {
            instance = new PushHandleManager();
        }
        return instance;
    }

    /**
     * The receiver is registered even when the listener is rejected as null or already present;
     * registerReceiver does nothing while a receiver is set.
     */
    public void addListener(Context context, OrderCancelListener listener) {
        if (listeners != null
                && EmptyUtils.isNotEmpty(listener)
                && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        registerReceiver(context);
    }

    public void removeListener(OrderCancelListener listener) {
        if (listeners != null
                && EmptyUtils.isNotEmpty(listener)
                && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    private void clearListeners() {
        if (EmptyUtils.isNotEmpty(listeners)) {
            listeners.clear();
        }
    }

    private void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new PushManagerReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("PushManagerConstants_PUSH_ORDER_CANCEL");
            // On API 33 and above the exported flag is passed, and RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public void unregisterReceiver(Context context) {
        if (receiver != null) {
            // Unregistering a receiver the context does not hold throws IllegalArgumentException;
            // catching it here lets the listeners still be cleared.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearListeners();

        // Resetting to null lets the next addListener register a fresh receiver.
        receiver = null;
    }


    public class PushManagerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i(action);
            // With no listeners the action is only logged.
            if (EmptyUtils.isEmpty(listeners)) {
                return;
            }
            if (action.equals("PushManagerConstants_PUSH_ORDER_CANCEL") && intent.getBundleExtra("bundle") != null) {
                // The bean is stored in the bundle under its class name as the key.
                OrderBean orderBean = (OrderBean) intent.getBundleExtra("bundle").getSerializable(OrderBean.class.getName());
                if (orderBean != null) {
                    for (OrderCancelListener listener : listeners) {
                        listener.orderCanceled(orderBean);
                    }
                }
            }
        }
    }
}
