/*
 * Login page fragment and the first of the two pager pages. onFragStart lets LoginViewModel load
 * the saved credentials, binds it to the layout, and wires the reset row and the agreement and
 * privacy texts. The reset row posts a LoginAboutEvent with position 1, which LoginAboutPresenter
 * turns into a pager switch. Denied permissions go to the view model, which may show a dialog.
 */
package com.quaralix.eludriver.loginabout.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragLoginBinding;
import com.quaralix.eludriver.loginabout.bean.LoginAboutEvent;
import com.zalnonix.ui.bus.RxBus;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.fragment.BaseFragment;

import java.util.List;

public class LoginFrag extends BaseFragment<LoginViewModel> implements LoginView {

    @Override
    protected BasePresenter initViewModel() {
        return newViewModel();
    }

    @Override
    public int setContentResId() {
        return R.layout.frag_login;
    }

    protected LoginViewModel newViewModel() {
        return new LoginViewModel((FragLoginBinding) mBinding, this);
    }


    @Override
    public void onFragStart(Bundle savedInstanceState) {
        // initData runs before setViewModel so the layout binds to a filled loginParams, not null.
        getmViewModel().initData();
        ((FragLoginBinding) mBinding).setViewModel(getmViewModel());
        ((FragLoginBinding) mBinding).rlResetPwd.setOnClickListener(LoginFrag::postResetPageEvent);
        // The agreement and privacy links after the agreement box
        mBinding.getRoot().findViewById(R.id.tv_user_agreement).setOnClickListener(v -> getmViewModel().userAgreementCommand.execute());
        mBinding.getRoot().findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> getmViewModel().privacyPolicyCommand.execute());
    }

    // Switches the pager to the reset password page
    static void postResetPageEvent(View v) {
        // Position 1 is the reset page in the pager built by LoginAboutPresenter.
        RxBus.getDefault().post(new LoginAboutEvent(1));
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getmViewModel().showPermissionRationale(requestCode, perms);
    }
}
