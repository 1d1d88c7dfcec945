/*
 * Hosts the withdrawal application screen: it inflates the layout, builds an ApplyViewModel bound
 * to itself, sets the action bar title and calls the view model's init once the activity starts. A
 * bank picked on another screen comes back through onActivityResult and is handed to fillBank,
 * which updates the bound parameters.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.WithdrawApplyBinding;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

/**
 * @describe 提现申请
 */
public class ApplyActivity extends BaseActivity<WithdrawApplyBinding, ApplyView, ApplyViewModel> implements ApplyView {

    @Override
    protected BasePresenter initViewModel() {
        return newViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_apply;
    }

    protected ApplyViewModel newViewModel() {
        return new ApplyViewModel(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.withdraw_apply);

        getmViewModel().init();
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ApplyActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1112 is acted on. The bank arrives as a serialized BankBean inside a
        // Bundle extra named "bundle", keyed by BankBean's class name, and a missing bundle or
        // bean leaves the form unchanged.
        if (resultCode == 1112) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                BankBean bankBean = (BankBean) bundle.getSerializable(BankBean.class.getName());
                if (bankBean != null) {
                    getmViewModel().fillBank(bankBean);
                }
            }
        }
    }
}
