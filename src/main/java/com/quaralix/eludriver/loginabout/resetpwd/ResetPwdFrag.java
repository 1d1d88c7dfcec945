/*
 * Provides the reset-password screen's layout and presenter. onFragStart first attaches the
 * presenter to the binding as its viewModel and then calls bind, which creates the ResetPwdParams
 * object that both of the presenter's commands read.
 */
package com.quaralix.eludriver.loginabout.resetpwd;

import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragResetPwdBinding;
import com.zalnonix.ui.fragment.BaseFragment;
import com.zalnonix.ui.presenter.BasePresenter;

public class ResetPwdFrag extends BaseFragment implements ResetPwdView {

    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    public int setContentResId() {
        return R.layout.frag_reset_pwd;
    }

    protected ResetPwdViewModel createViewModel() {
        return new ResetPwdViewModel((FragResetPwdBinding) mBinding,this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        ((FragResetPwdBinding)mBinding).setViewModel((ResetPwdViewModel) getmViewModel());
        ((ResetPwdViewModel)getmViewModel()).bind();
    }
}
