/*
 * Contract the list view model uses to reach its fragment: the adapter, the host fragment for
 * permission requests and the page's record type, plus the inherited list and permission
 * callbacks.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian.detail;

import android.support.v4.app.Fragment;

import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface ZhuanXianListView extends BaseListView, FcPermissionsCallbacks {
    ZhuanXianAdapter getAdapter();

    Fragment getFragment();

    int getRecordType();
}
