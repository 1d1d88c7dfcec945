/*
 * Withdrawal menu screen. The base activity inflates activity_withdraw and asks for the view
 * model, which is built from that layout's binding. onActivityStart sets the title and calls init,
 * and init binds the view model so that its four item commands can open the sub-screens.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.WithdrawBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class WithdrawActivity extends BaseActivity implements WithdrawView {


    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }


    protected WithdrawViewModel createViewModel() {
        // The cast requires mBinding to be the WithdrawBinding generated for activity_withdraw,
        // the layout that getLayoutId returns.
        return new WithdrawViewModel((WithdrawBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_withdraw);
        ((WithdrawViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WithdrawActivity.class);
        activity.startActivity(intent);
    }
}
