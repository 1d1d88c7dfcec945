/*
 * Hosts the fare-rule screen. It inflates activity_more_fee_rule and builds a FeeRuleViewModel
 * over that layout's binding. Once started, it sets the action bar title and asks the view model
 * to load its data. Permission results and the granted and denied callbacks go straight to that
 * view model.
 */
package com.quaralix.eludriver.menumore.feerule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreFeeRuleBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

/**
 *
 * 计费规则
 */
public class FeeRuleActivity extends BaseActivity implements FeeRuleActivityView {

    @Override
    protected BasePresenter initViewModel() {
        return createViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_fee_rule;
    }

    /**
     * Called from initViewModel. The casts of getmViewModel() elsewhere in this class rely on it
     * returning a FeeRuleViewModel, so an override must keep that type.
     */
    protected FeeRuleViewModel createViewModel() {
        return new FeeRuleViewModel((ActivityMoreFeeRuleBinding) mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("计价规则");
        ((FeeRuleViewModel) getmViewModel()).initData();
    }

    /**
     * Launches the screen from any activity with a plain explicit intent and no extras.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,FeeRuleActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((FeeRuleViewModel) getmViewModel()).onPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((FeeRuleViewModel) getmViewModel()).onLocationPermissionGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((FeeRuleViewModel) getmViewModel()).onLocationPermissionDenied(requestCode,perms);
    }
}
