/*
 * View contract the presenter uses to read the two launch orders, adding FcPermissionsCallbacks to
 * BaseView.
 */
package com.quaralix.eludriver.order.multi;

import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface MultiOrderActivityView extends BaseView,FcPermissionsCallbacks {

    OrderBean getFirstOrderBean();

    OrderBean getSecondOrderBean();

}
