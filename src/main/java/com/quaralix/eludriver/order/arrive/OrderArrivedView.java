/*
 * Contract the fee view model uses to read launch options and order data from its host.
 */
package com.quaralix.eludriver.order.arrive;

import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.zalnonix.ui.view.BaseView;

public interface OrderArrivedView extends BaseView {

    boolean needBack();

    OrderBean getOrderBean();

    OrderAmount getOrderAmount();
}
