/*
 * Hosts the balance recharge screen on activity_balance with a BalanceViewModel. On start it
 * builds an action bar with a back icon and a right-side text, and binds the view model into the
 * layout. It then calls init, which loads the balance and wires the amount and pay-type controls.
 * Tapping the right text opens the balance detail screen, and start() opens this screen from
 * another activity.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityBalanceBinding;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailActivity;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * @desction: 余额
 */
public class BalanceActivity extends BaseActivity implements BalanceView {

    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    protected BalanceViewModel createViewModel(){
        return new BalanceViewModel((ActivityBalanceBinding) mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {

        // The title, the back drawable and the right text title_balance_detail are passed in
        // order; the last argument is null.
        setActionBarBean(new ActionBarBean(getResources().getString(R.string.title_balance)
        , ContextCompat.getDrawable(this,R.drawable.ic_back_white)
        ,getResources().getString(R.string.title_balance_detail),null));
        ((ActivityBalanceBinding) mBinding).setViewModel((BalanceViewModel) getmViewModel());
        ((BalanceViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity,BalanceActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onRightTextClick(View now) {
        super.onRightTextClick(now);
        // The right text shown is title_balance_detail, which matches the screen opened here.
        BalanceDetailActivity.start(this);
    }
}
