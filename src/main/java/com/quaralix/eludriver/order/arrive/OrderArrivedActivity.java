/*
 * Fee-confirmation screen for an arrived order. start() puts the order and its amount into a
 * nested bundle, keyed by their class names, and launches this screen for a result with request
 * code 1111. When the screen starts, it creates an OrderArrivedViewModel with itself as the view
 * and calls bind(). That view model reads the order data back through the getters here. Pressing
 * back sends message 1204 before the default key handling runs.
 */
package com.quaralix.eludriver.order.arrive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityOrderArrivedBinding;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.messenger.Messenger;

public class OrderArrivedActivity extends BaseActivity implements OrderArrivedView {

    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_arrived;
    }

    protected OrderArrivedViewModel createViewModel() {
        // The cast relies on mBinding having been inflated from activity_order_arrived, whose
        // generated binding class is ActivityOrderArrivedBinding.
        return new OrderArrivedViewModel((ActivityOrderArrivedBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle state) {
        setActionBarBean("费用确认");
        ((OrderArrivedViewModel) getmViewModel()).bind();
    }


    @Override
    public boolean needBack() {
        // Defaults to false when the screen was started without start(), which makes a successful
        // settlement go to the main screen.
        return getIntent().getBooleanExtra("needBack", false);
    }

    @Override
    public OrderBean getOrderBean() {
        Bundle b = getIntent().getBundleExtra("bundle");
        // Returns null when the "bundle" extra is missing, and bind() then shows content state 2
        // instead of the fee form.
        return b != null ? ((OrderBean) b.getSerializable(OrderBean.class.getName())) : null;
    }

    @Override
    public OrderAmount getOrderAmount() {
        Bundle b = getIntent().getBundleExtra("bundle");
        return b != null ? ((OrderAmount) b.getSerializable(OrderAmount.class.getName())) : null;
    }

    public static void start(Activity activity, OrderBean orderBean, OrderAmount amount, boolean needBack) {
        Intent i = new Intent(activity, OrderArrivedActivity.class);
        i.putExtra("needBack", needBack);
        Bundle b = new Bundle();
        // Both objects go through putSerializable under their class names, which are the same keys
        // the getters read back.
        b.putSerializable(OrderBean.class.getName(), orderBean);
        b.putSerializable(OrderAmount.class.getName(), amount);
        i.putExtra("bundle", b);
        activity.startActivityForResult(i, 1111);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sent on every back press, whether or not the base class then consumes the key.
            Messenger.getDefault().sendNoMsg(1204);
        }
        return super.onKeyDown(keyCode, event);
    }
}
