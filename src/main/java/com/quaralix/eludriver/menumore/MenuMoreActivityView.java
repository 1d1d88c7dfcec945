/*
 * List view plus permission callbacks, with getAdapter so the view model can attach its click
 * listener.
 */
package com.quaralix.eludriver.menumore;

import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface MenuMoreActivityView extends BaseListView, FcPermissionsCallbacks{

    MenuMoreAdapter getAdapter();
}
