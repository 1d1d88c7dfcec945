/*
 * Hosts the change-password screen. It inflates activity_modify_pwd, creates a ModifyPwdPresenter
 * over that binding and hands the presenter to the layout as its viewModel. The layout's inputs
 * and submit action therefore work through the presenter's params and submitCommand.
 */
package com.quaralix.eludriver.menu.modifypwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityModifyPwdBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class ModifyPwdActivity extends BaseActivity implements ModifyPwdView{
    @Override
    protected BasePresenter initViewModel() {
        return createPresenter();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    protected ModifyPwdPresenter createPresenter() {
        return new ModifyPwdPresenter((ActivityModifyPwdBinding) mBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // The viewModel is set before initData, so the layout is bound to the presenter before the
        // background image is loaded.
        showToolbar(false);
        ((ActivityModifyPwdBinding) mBinding).setViewModel((ModifyPwdPresenter) getmViewModel());
        ((ModifyPwdPresenter) getmViewModel()).initData();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, ModifyPwdActivity.class));
    }
}
