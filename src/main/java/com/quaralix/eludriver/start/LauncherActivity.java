/*
 * Splash screen that shows the launcher layout and hands all startup decisions to
 * LauncherPresenter. onActivityStart hides the toolbar and calls the presenter's init. Results for
 * request codes 1123 and 1124 are passed to handleActivityResult, which opens the next screen.
 * noAuth reopens the privacy-policy step.
 */
package com.quaralix.eludriver.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.LauncherBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class LauncherActivity extends BaseActivity implements LauncherView {

    @Override protected BasePresenter initViewModel() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    protected LauncherPresenter createPresenter() {
        return new LauncherPresenter((LauncherBinding) mBinding, this);
    }
    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        showToolbar(false);
        ((LauncherPresenter) getmViewModel()).init();
    }

    //检测权限结果回调
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored; 1124 is the code the presenter uses when it starts
        // AdActivity.
        if (requestCode == 1123 || requestCode == 1124) {
            ((LauncherPresenter) getmViewModel()).handleActivityResult(requestCode);
        }
    }

    @Override public void noAuth() {
        ((LauncherPresenter) getmViewModel()).showPrivacyPolicy();//无权限验证
    }
}
