/*
 * Screen for the order history. It sets its title, builds a HistoryPresenter with its binding and
 * itself, and calls init, which builds the tabbed pages and loads the balance. start opens it from
 * another activity without extras.
 */
package com.quaralix.eludriver.menumore.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreHistoryBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

/**
 * 查看流水：余额及按类型分页的订单历史
 */
public class HistoryActivity extends BaseActivity<ActivityMoreHistoryBinding, BaseView, HistoryPresenter> {
    @Override
    protected BasePresenter initViewModel() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_history;
    }

    /**
     * Protected, so a subclass can override it to supply a different presenter.
     */
    protected HistoryPresenter createPresenter() {
        return new HistoryPresenter(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("查看流水");
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HistoryActivity.class);
        activity.startActivity(intent);
    }
}
