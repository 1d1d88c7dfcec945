/*
 * Lets the presenter reach the hosting activity's support fragment manager for the page adapter.
 */
package com.quaralix.eludriver.loginabout;

import android.support.v4.app.FragmentManager;

import com.zalnonix.ui.view.BaseActivityView;

interface LoginAboutView extends BaseActivityView {
	FragmentManager getmFragmentManager();
}
