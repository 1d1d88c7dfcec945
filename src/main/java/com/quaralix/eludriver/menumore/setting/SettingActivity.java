/*
 * Hosts the settings screen. It inflates activity_more_setting, builds a SettingPresenter over the
 * typed binding, and on start sets the title and calls init(). start() opens the screen with a
 * slide-in-from-bottom transition.
 */
package com.quaralix.eludriver.menumore.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreSettingBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

public class SettingActivity extends BaseActivity implements SettingView {

    @Override protected BasePresenter initViewModel() {
        return buildPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    protected SettingPresenter buildPresenter() {
        // The cast is valid because getLayoutId supplies activity_more_setting, which produces
        // this binding type.
        return new SettingPresenter((ActivityMoreSettingBinding) mBinding, this);
    }

    @Override public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_menu_more_setting);
        ((SettingPresenter) getmViewModel()).init();
    }

    /**
     * 启动当前Activity
     * Launch this Activity with attaching data
     *
     * @param activity activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
        // Must follow startActivity so the custom animation applies to this launch.
        activity.overridePendingTransition(R.anim.slide_in_bottom,R.anim.slide_out_bottom);
    }
}
