/*
 * Builds a two-page pager with the login page at position 0 and the reset password page at 1, with
 * swiping turned off so pages change only through code. Pages move when a LoginAboutEvent arrives
 * on the RxBus, or when back is pressed on a page other than 0. initData also asks DriverDbManager
 * to set up its city entities if needed and makes sure the map style file exists. unBind drops the
 * fragment list.
 */
package com.quaralix.eludriver.loginabout;

import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.binding.LoginAboutBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.loginabout.bean.LoginAboutEvent;
import com.quaralix.eludriver.loginabout.login.LoginFrag;
import com.quaralix.eludriver.loginabout.resetpwd.ResetPwdFrag;
import com.zalnonix.ui.adapter.BaseFragmentPagerAdapter;
import com.zalnonix.ui.bus.RxBus;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.assets.PutAssetsFile2SDCardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LoginAboutPresenter extends BasePresenter<LoginAboutBinding, LoginAboutView> {

	private List<Fragment> fragments = new ArrayList<>();

	LoginAboutPresenter(LoginAboutBinding binding, LoginAboutView view) {
		super(binding, view);
	}

	@Override
	protected void initData() {
		fragments.add(new LoginFrag());
		fragments.add(new ResetPwdFrag());
		BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getmView().getmFragmentManager(), fragments);
		getmBinding().viewPager.setNoScroll(true);
		getmBinding().viewPager.setAdapter(adapter);
		// With two fragments the limit is 1, so both pages stay alive and the reset page keeps its
		// state while the login page shows.
		getmBinding().viewPager.setOffscreenPageLimit(fragments.size() - 1);
		getmBinding().viewPager.setCurrentItem(0);
		DriverDbManager.getInstance().initAmapCityEntityIfNeeded();

		// Any LoginAboutEvent on the bus moves the pager. For example, LoginFrag posts position 1
		// to open the reset page.
		// The subscription ends in unBind.
		addSubscription(RxBus.getDefault().toObservable(LoginAboutEvent.class).subscribe(event -> switchPage(event)));
		copyMapStyleFile();
	}

	final void switchPage(LoginAboutEvent event) {
		// Positions at or past the pager's child view count are ignored instead of being passed to
		// setCurrentItem.
		if (event.getPosition() < getmBinding().viewPager.getChildCount()) {
			getmBinding().viewPager.setCurrentItem(event.getPosition());
		}
	}

	// Copies the map style file from the assets when it is missing or empty
	private void copyMapStyleFile() {
		File file = new File(AppPaths.MAP_STYLE_DIR, "mystyle_sdk_1512546238_0100.data");
		// A zero-length file counts as missing, so a copy that left an empty file is redone on the
		// next start.
		if (!file.exists() || file.length() <= 0) {
			// The directory and an empty file are created first, then the asset copy writes into
			// that directory.
			FileUtils.createOrExistsDir(file.getParentFile().getAbsolutePath());
			FileUtils.createOrExistsFile(file);
			PutAssetsFile2SDCardUtils.putAssetsToSDCard(getmView().getmActivity(), "mystyle_sdk_1512546238_0100.data", AppPaths.MAP_STYLE_DIR);
		}
	}

	boolean handleBackPressed() {
		// Returns false when it moved the pager back to page 0, and the activity then stops the
		// key there; true lets the activity handle back as usual.
		if (getmBinding().viewPager.getCurrentItem() != 0) {
			getmBinding().viewPager.setCurrentItem(0);
			return false;
		}
		return true;
	}

	@Override
	public void unBind() {
		super.unBind();
		// The check keeps a second unBind from failing, since the first one sets the list to null.
		if (fragments != null) {
			fragments.clear();
			fragments = null;
		}
	}
}
