/*
 * Screen for recommending friends. It sets its title, hands its binding and itself to a
 * TuijianViewModel and calls init, after which the view model handles the buttons. start opens the
 * screen from any activity with no extras.
 */
package com.quaralix.eludriver.menu.tuijian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.binding.ActivityTuijianBinding;
import com.quaralix.eludriver.R;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

/**
 * @desction:推荐好友
 */
public class TuiJianActivity extends BaseActivity<ActivityTuijianBinding, BaseView, TuijianViewModel> {
    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuijian;
    }

    /**
     * Protected, so a subclass can override it to supply a different view model.
     */
    protected TuijianViewModel createViewModel() {
        return new TuijianViewModel(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("推荐好友");
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TuiJianActivity.class);
        activity.startActivity(intent);
    }
}
