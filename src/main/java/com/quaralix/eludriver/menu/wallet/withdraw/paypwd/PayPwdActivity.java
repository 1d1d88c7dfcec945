/*
 * Screen for changing the withdrawal pay password. It inflates activity_pay_pwd and builds a
 * PayPwdViewModel over that binding, with itself as the view. On start it sets the title and calls
 * the view model's init, which attaches the view model to the layout so the form fields and the
 * submit command work.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.paypwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.PayPwdBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class PayPwdActivity extends BaseActivity implements PayPwdView{

    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }

    protected PayPwdViewModel createViewModel(){
        // The cast needs the layout returned by getLayoutId to produce a PayPwdBinding; any other
        // binding type makes it throw.
        return new PayPwdViewModel((PayPwdBinding)mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.withdraw_modify_payPwd);
        ((PayPwdViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, PayPwdActivity.class));
    }
}
