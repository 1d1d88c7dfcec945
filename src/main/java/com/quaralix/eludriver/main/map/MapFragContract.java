/*
 * Map view contract: a base view with permission callbacks that also exposes its Fragment.
 */
package com.quaralix.eludriver.main.map;

import android.support.v4.app.Fragment;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface MapFragContract extends BaseView, FcPermissionsCallbacks {
    Fragment getFragment();
}
