/*
 * View contract for the home screen: MainBaseView plus the permission callbacks, and access to the
 * support FragmentManager.
 */
package com.quaralix.eludriver.main;

import android.support.v4.app.FragmentManager;

import com.quaralix.eludriver.main.base.MainBaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface MainView extends MainBaseView,FcPermissionsCallbacks{
    FragmentManager getmSupportFragmentManager();
}
