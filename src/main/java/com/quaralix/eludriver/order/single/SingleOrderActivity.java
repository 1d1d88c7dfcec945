/*
 * Screen for handling one order. It builds a SingleOrderPresenter over the data binding and hands
 * the MapView its lifecycle calls by hand. It relays permission results, activity results and
 * order-cancel broadcasts to the presenter. Receivers follow the lifecycle: the Home watcher lives
 * from onResume to onPause, while the screen and cancel receivers live from onActivityStart to
 * onDestroy. The order arrives as a Serializable OrderBean inside a Bundle extra named "bundle",
 * keyed by the OrderBean class name; start and startFromReceiver write it and getOrderBean reads
 * it back.
 */
package com.quaralix.eludriver.order.single;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.alive.singlepixelactivity.ScreenManager;
import com.quaralix.eludriver.binding.SingleOrderBinding;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.order.single.screenstatus.HomeWatcherReceiver;
import com.quaralix.eludriver.order.single.screenstatus.ScreenStatusReceiver;
import com.quaralix.eludriver.thirdparty.amaplocation.Utils;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.utils.LogUtils;

import java.util.List;

public class SingleOrderActivity extends BaseActivity<SingleOrderBinding, SingleOrderActivityView, SingleOrderPresenter> implements SingleOrderActivityView {


    /**
     * Non-null only between registerHomeWatcher and unregisterHomeWatcher, and the null check
     * there relies on that.
     */
    private HomeWatcherReceiver homeWatcherReceiver;
    /**
     * Kept so stopScreenListener unregisters the same instance that registerScreenListener
     * registered.
     */
    private ScreenStatusReceiver screenStatusReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_order;
    }

    @Override
    protected SingleOrderPresenter initViewModel() {
        return new SingleOrderPresenter(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(new ActionBarBean("订单处理", null, null));
        // The map is set up from the saved state before init runs, and the receivers are
        // registered last, once the presenter can take onOrderCancelled calls.
        getmViewModel().initMap(savedInstanceState);
        getmViewModel().init();
        Utils.startLocationService(getmActivity());
        registerScreenListener();
        registerOrderCancelReceiver();
    }

    /**
     * 注册屏幕开关状态监听者
     */
    private void registerScreenListener() {
        // The listener is set on ScreenManager before the screen receiver is registered; the
        // receiver instance is stored for removal in onDestroy.
        ScreenManager.getScreenManagerInstance(this).setScreenReceiverListener(screenStateListener);
        registerReceiver(screenStatusReceiver = new ScreenStatusReceiver(), ScreenStatusReceiver.getScreenStatusFilter(this));
    }

    /**
     * 订单取消推送接收者
     */
    private BroadcastReceiver orderCancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i(action);
            // Only the order-cancel action is handled; the order is read from the same "bundle"
            // layout used to start this screen, and a missing bundle or order is ignored.
            if (action.equals("PushManagerConstants_PUSH_ORDER_CANCEL")) {
                if (intent.getBundleExtra("bundle") != null) {
                    OrderBean orderBean = (OrderBean) intent.getBundleExtra("bundle").getSerializable(OrderBean.class.getName());
                    if (orderBean != null) {
                        getmViewModel().onOrderCancelled(orderBean);
                    }
                }
            }
        }
    };

    /**
     * 注册订单取消推送接收者
     */
    private void registerOrderCancelReceiver() {
        IntentFilter filter = new IntentFilter();
        // Priority 1000 places this receiver early among receivers of an ordered broadcast; it has
        // no effect on normal broadcasts.
        filter.setPriority(1000);
        filter.addAction("PushManagerConstants_PUSH_ORDER_CANCEL");
        // The flag argument exists from API 33; RECEIVER_NOT_EXPORTED stops broadcasts from other
        // apps from reaching this receiver, and older versions use the unflagged call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(orderCancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderCancelReceiver, filter);
        }
    }

    private void unregisterOrderCancelReceiver() {
        // Setting the field to null after unregistering makes a second call do nothing, instead of
        // unregisterReceiver throwing IllegalArgumentException.
        if (orderCancelReceiver != null) {
            unregisterReceiver(orderCancelReceiver);
            orderCancelReceiver = null;
        }
    }

    /**
     * 注册Home键监听接收者
     */
    private void registerHomeWatcher() {
        homeWatcherReceiver = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when system dialogs are closed,
        // such as on a Home key press.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, homeFilter);
    }

    private void unregisterHomeWatcher() {
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
            homeWatcherReceiver = null;
        }
    }

    /**
     * Precondition: registerScreenListener must already have run, because unregistering a receiver
     * that was never registered throws IllegalArgumentException.
     */
    private void stopScreenListener() {
        ScreenManager.getScreenManagerInstance(SingleOrderActivity.this).stopScreenReceiverListener();
        unregisterReceiver(screenStatusReceiver);
    }

    /**
     * 屏幕状态监听者
     */
    private ScreenManager.ScreenStateListener screenStateListener = new ScreenManager.ScreenStateListener() {
        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {
            // On screen off, ScreenManager starts its activity; onUserPresent below finishes it
            // again once the user unlocks.
            ScreenManager.getScreenManagerInstance(SingleOrderActivity.this).startActivity();
        }

        @Override
        public void onUserPresent() {
            ScreenManager.getScreenManagerInstance(SingleOrderActivity.this).finishActivity();
        }
    };

    @Override
    public OrderBean getOrderBean() {
        // Returns null when the intent has no "bundle" extra or that bundle holds no OrderBean
        // under its class-name key.
        Bundle bun = getIntent().getBundleExtra("bundle");
        OrderBean order = null;
        if (bun != null) {
            order = (OrderBean) bun.getSerializable(OrderBean.class.getName());
        }
        return order;
    }

    public static void start(Activity activity, OrderBean order) {
        Intent i = new Intent(activity, SingleOrderActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable(OrderBean.class.getName(), order);
        i.putExtra("bundle", bun);
        activity.startActivity(i);
        // The calling activity is finished after the launch, so it is no longer on the back stack
        // under this screen.
        activity.finish();
    }

    public static void startFromReceiver(Context context, OrderBean order) {
        Intent i = new Intent(context, SingleOrderActivity.class);
        Bundle bun = new Bundle();
        bun.putSerializable(OrderBean.class.getName(), order);
        i.putExtra("bundle", bun);
        // FLAG_ACTIVITY_NEW_TASK is needed because a non-Activity context, such as a receiver's,
        // has no task to launch into; unlike start, nothing is finished here.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, and then the presenter gets the same arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getmViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        getmViewModel().onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getmViewModel().onPermissionsDenied(requestCode, perms);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 1110, GPS is opened again whatever the resultCode is; 1111 and 1115 act only on
        // RESULT_OK.
        if (requestCode == 1110) {
            MapUtils.openGps(this);
        } else if (requestCode == 1111) {
            if (resultCode == RESULT_OK) {
                // Falls back to 0 when the result carries no KEY_ORDER_ID.
                long orderId = data.getLongExtra("KEY_ORDER_ID", 0);
                getmViewModel().finishForOrder(orderId);
            }
        } else if (requestCode == 1115) {
            if (resultCode == RESULT_OK) {
                // The chosen PoiItem is read under its class-name key and passed on as the new
                // destination.
                PoiItem poiItem = data.getParcelableExtra(PoiItem.class.getName());
                getmViewModel().changeDestination(poiItem);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets its lifecycle calls from the host; GPS is opened on every resume, and
        // the Home watcher is registered here so it runs only while this screen is in the
        // foreground.
        mBinding.mapView.onResume();
        MapUtils.openGps(this);
        registerHomeWatcher();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
        // Pairs with registerHomeWatcher in onResume, so each resume registers a fresh receiver.
        unregisterHomeWatcher();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state so initMap can restore it from savedInstanceState.
        mBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapView.onDestroy();
        // Undoes what onActivityStart set up: the screen listener and receiver first, then the
        // order-cancel receiver.
        stopScreenListener();
        unregisterOrderCancelReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without calling super.onKeyDown, so the default back handling
        // is not started from here; all other keys take the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
