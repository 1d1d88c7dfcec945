/*
 * Contract the presenter uses to reach its screen: base view behaviour, permission callbacks, and
 * the order taken from the launching intent.
 */
package com.quaralix.eludriver.order.single;

import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface SingleOrderActivityView extends BaseView, FcPermissionsCallbacks {
    OrderBean getOrderBean();
}
