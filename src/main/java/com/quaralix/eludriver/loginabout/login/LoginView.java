/*
 * Contract for the login page: the base view calls, the permission callbacks, and the fragment
 * itself, which lets permission dialogs be shown from it.
 */
package com.quaralix.eludriver.loginabout.login;

import android.support.v4.app.Fragment;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface LoginView extends BaseView, FcPermissionsCallbacks {
	Fragment getFragment();
}
