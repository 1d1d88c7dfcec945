/*
 * Hosts the wallet screen. It inflates activity_wallet and creates a WalletViewModel over that
 * binding. On start it sets the title and calls the view model's init, which binds the view model
 * into the layout and loads the balance. start() opens this screen from another activity.
 */
package com.quaralix.eludriver.menu.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityWalletBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class WalletActivity extends BaseActivity implements WalletView {
    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    protected WalletViewModel createViewModel(){
        // The cast relies on mBinding having been inflated from activity_wallet, which getLayoutId
        // supplies.
        return new WalletViewModel((ActivityWalletBinding) mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_wallet);
        ((WalletViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity){
        Intent intent = new Intent(activity,WalletActivity.class);
        activity.startActivity(intent);
    }
}
