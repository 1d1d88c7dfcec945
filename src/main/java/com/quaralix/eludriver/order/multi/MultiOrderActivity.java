/*
 * Screen that shows orders on an AMap view and leaves most decisions to MultiOrderPresenter, built
 * with the data binding and this activity as its view. Orders arrive as Serializable OrderBeans in
 * a Bundle under the "bundle" extra, keyed "KEY_FIRST" and "KEY_SECOND", and the presenter reads
 * them back through the two getters. onActivityStart sets up the map, starts location and
 * registers an order-cancel receiver that onDestroy unregisters. Map lifecycle calls, permission
 * results and activity results are forwarded to the map view or presenter.
 */
package com.quaralix.eludriver.order.multi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.MultiOrderBinding;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.Utils;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;

import java.util.List;

public class MultiOrderActivity extends BaseActivity<MultiOrderBinding, MultiOrderActivityView, MultiOrderPresenter>
        implements MultiOrderActivityView {

    /** Value of Context.RECEIVER_NOT_EXPORTED, honoured from API level 33 on. */
    private static final int FLAG_RECEIVER_NOT_EXPORTED = 0x4;

    @Override
    protected BasePresenter initViewModel() {
        // createPresenter is a separate protected method, so a subclass can supply another
        // presenter while initViewModel stays fixed.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_order;
    }

    protected MultiOrderPresenter createPresenter() {
        return new MultiOrderPresenter(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(new ActionBarBean("订单处理", null , null));
        // The map is set up with any saved state before the presenter's init runs; keep this order
        // when adding setup steps.
        getmViewModel().initMap(savedInstanceState);
        getmViewModel().init();
        Utils.startLocationService(getmActivity());
        // Registered here and only unregistered in onDestroy, so the receiver stays live while the
        // activity is paused, not just while it is visible.
        registerOrderCancelReceiver();
    }

    @Override
    public OrderBean getFirstOrderBean() {
        // Yields null when the activity was started without the "bundle" extra, and also for
        // intents from startSecondFromReceiver, whose Bundle has no "KEY_FIRST" entry.
        Bundle orderBundle = getIntent().getBundleExtra("bundle");
        if (null != orderBundle) {
            return (OrderBean) orderBundle.getSerializable("KEY_FIRST");
        }
        return null;
    }

    @Override
    public OrderBean getSecondOrderBean() {
        // start stores both keys, but startFirstFromReceiver stores only "KEY_FIRST", so for
        // intents built there this returns null.
        Bundle orderBundle = getIntent().getBundleExtra("bundle");
        if (null != orderBundle) {
            return (OrderBean) orderBundle.getSerializable("KEY_SECOND");
        }
        return null;
    }

    /**
     * After launching this screen the caller is finished, so back navigation does not return to
     * it.
     */
    public static void start(Activity activity, OrderBean order1, OrderBean order2) {
        Intent intent = new Intent(activity, MultiOrderActivity.class);
        Bundle orderBundle = new Bundle();
        orderBundle.putSerializable("KEY_FIRST", order1);
        orderBundle.putSerializable("KEY_SECOND", order2);
        intent.putExtra("bundle", orderBundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context, such as the one
     * a receiver is given.
     */
    public static void startFirstFromReceiver(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, MultiOrderActivity.class);
        Bundle orderBundle = new Bundle();
        orderBundle.putSerializable("KEY_FIRST", orderBean);
        intent.putExtra("bundle", orderBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSecondFromReceiver(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, MultiOrderActivity.class);
        Bundle orderBundle = new Bundle();
        orderBundle.putSerializable("KEY_SECOND", orderBean);
        intent.putExtra("bundle", orderBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here, so both getters keep reading the original intent; the
        // new order is read only from the intent passed in.
        getmViewModel().loadSecondOrder(intent);
    }

    private void registerOrderCancelReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PushManagerConstants_PUSH_ORDER_CANCEL");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(orderCancelReceiver, intentFilter, FLAG_RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(orderCancelReceiver, intentFilter);
        }
    }

    private void unregisterOrderCancelReceiver() {
        // The null check and the reset to null make a repeated call do nothing instead of making
        // unregisterReceiver throw for a receiver that is no longer registered.
        if (null != orderCancelReceiver) {
            unregisterReceiver(orderCancelReceiver);
            orderCancelReceiver = null;
        }
    }

    /**
     * Created as a field initialiser, so the receiver object already exists when onActivityStart
     * registers it.
     */
    private BroadcastReceiver orderCancelReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            LogUtils.i(action);
            if (action.equals("PushManagerConstants_PUSH_ORDER_CANCEL"))
            {
                if (null != intent.getBundleExtra("bundle"))
                {
                    // Cancel broadcasts key the order by the OrderBean class name, not by
                    // "KEY_FIRST" or "KEY_SECOND"; a broadcast without that entry changes nothing.
                    OrderBean order = (OrderBean) intent.getBundleExtra("bundle")
                            .getSerializable(OrderBean.class.getName());
                    if (null != order)
                        getmViewModel().onOrderCancelled(order);
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getmViewModel().onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        getmViewModel().onPermissionGranted(i, list);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        getmViewModel().onPermissionDenied(i, list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1110 re-runs MapUtils.openGps whatever the result code; request 1111 removes an
        // order only when the result is RESULT_OK.
        if (requestCode == 1110) {
            MapUtils.openGps(this);
        } else if (requestCode == 1111) {
            LogUtils.i("REQUEST_ORDER_ARRIVED");
            if (resultCode == RESULT_OK) {
                // A result without "KEY_ORDER_ID" yields 0, and that 0 is still passed to
                // removeOrderById.
                long orderId = data.getLongExtra("KEY_ORDER_ID", 0);
                getmViewModel().removeOrderById(orderId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView depends on its host forwarding these lifecycle calls; resume, pause,
        // save and destroy are each passed on from the matching activity callback.
        mBinding.mapView.onResume();
        // GPS is checked on every resume as well as when request 1110 returns.
        MapUtils.openGps(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapView.onDestroy();
        unregisterOrderCancelReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is ignored on this screen
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return super.onKeyDown(keyCode, event);
    }
}
