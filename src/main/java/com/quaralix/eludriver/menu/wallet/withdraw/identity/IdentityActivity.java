/*
 * Hosts the identity form, where the user enters a name and an ID card number. The base activity
 * calls initViewModel to build an IdentityViewModel over the activity_identity binding.
 * onActivityStart then sets the title and calls init(), which binds the form and loads the member
 * record.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.IdentityBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class IdentityActivity extends BaseActivity implements IdentityView {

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
        return R.layout.activity_identity;
    }

    protected IdentityViewModel createViewModel() {
        // This cast requires activity_identity to generate an IdentityBinding.
        return new IdentityViewModel((IdentityBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_identity);
        ((IdentityViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, IdentityActivity.class));
    }

}
