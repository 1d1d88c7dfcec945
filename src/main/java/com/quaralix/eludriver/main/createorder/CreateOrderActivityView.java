/*
 * Contract the view model uses to reach the screen and its permission callbacks.
 */
package com.quaralix.eludriver.main.createorder;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface CreateOrderActivityView extends BaseView, FcPermissionsCallbacks {

}
