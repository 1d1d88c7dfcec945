/*
 * Gives the presenter the adapter, the fragment used for permission requests, the record type and
 * the permission callbacks.
 */
package com.quaralix.eludriver.traver.fragment.traver;

import android.support.v4.app.Fragment;

import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface TraverView extends BaseListView, FcPermissionsCallbacks {
    TraverAdapter getAdapter();

    Fragment getFragment();

    int getRecordType();
}
