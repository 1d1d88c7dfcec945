/*
 * Contract the passenger presenter relies on: the list-and-more view with permission callbacks,
 * plus access to the row adapter, the header binding and the execution bean being shown.
 */
package com.quaralix.eludriver.traver.execution.traver.passenger;

import com.quaralix.eludriver.binding.HeaderTraverPassengerBinding;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.zalnonix.ui.view.BaseListMoreView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface PassengerView extends BaseListMoreView, FcPermissionsCallbacks {

    PassengerAdapter getAdapter();

    HeaderTraverPassengerBinding getHeaderBinding();

    TraverExecutionBean getExecutionBean();
}
