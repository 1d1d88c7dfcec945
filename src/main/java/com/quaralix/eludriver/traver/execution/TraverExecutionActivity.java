/*
 * Hosts the in-progress trip screen. initViewModel supplies a TraverExecutionPresenter over this
 * layout's binding, and onActivityStart sets the action-bar title and then calls that presenter's
 * init.
 */
package com.quaralix.eludriver.traver.execution;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.TraverExecutionBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class TraverExecutionActivity extends BaseActivity
        implements TraverExecutionActivityView {

    @Override
    protected BasePresenter initViewModel() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traver_execution;
    }

    /**
     * Whatever this returns must be a TraverExecutionPresenter, because onActivityStart casts
     * getmViewModel() to that type.
     */
    protected TraverExecutionPresenter createPresenter() {
        return new TraverExecutionPresenter((TraverExecutionBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {

        setActionBarBean(R.string.actionbar_traver_execution);

        ((TraverExecutionPresenter) getmViewModel()).init();
    }

    /**
     * The Intent carries no extras, so the screen needs no input from the caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TraverExecutionActivity.class));
    }
}
