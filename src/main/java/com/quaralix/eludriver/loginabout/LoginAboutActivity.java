/*
 * Hosts the login page and the reset password page in one activity, tied to LoginAboutPresenter
 * through the base activity. The base class asks initViewModel for the presenter and later calls
 * onActivityStart, which hides the toolbar and has the presenter build the pager. The presenter
 * reaches the support fragment manager back through the LoginAboutView interface. Back key presses
 * go to the presenter first, so a page other than 0 falls back to page 0 before the activity
 * handles back.
 */
package com.quaralix.eludriver.loginabout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.LoginAboutBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.statusbar.StatusBarUtils;

public class LoginAboutActivity extends BaseActivity<LoginAboutBinding, LoginAboutView, LoginAboutPresenter> implements LoginAboutView {

	@Override
	protected BasePresenter initViewModel() {
		return buildPresenter();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_about;
	}

	protected LoginAboutPresenter buildPresenter() {
		// The presenter keeps this activity as its view, which is how it later gets the fragment
		// manager for the pager adapter.
		return new LoginAboutPresenter(mBinding, this);
	}

	@Override
	public void onActivityStart(Bundle savedInstanceState) {
		showToolbar(false);
		getmViewModel().initData();
	}

	@Override
	public FragmentManager getmFragmentManager() {
		return getSupportFragmentManager();
	}

	/**
	 * Opens this screen with a zoom animation and finishes the calling activity, so back from here
	 * does not return to it.
	 */
	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, LoginAboutActivity.class));
		activity.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
		activity.finish();
	}

	@Override
	protected void initStatusBar() {
		StatusBarUtils.setTransparentForImageViewInFragment(this, null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on a secondary page returns to the login page instead of leaving
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!getmViewModel().handleBackPressed()) {
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
