/*
 * The presenter reaches the activity only through this contract: list and permission callbacks,
 * plus access to the header binding, the adapter and the trip bean passed in.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian.passenger;

import com.quaralix.eludriver.binding.HeaderZhuanxianPassengerBinding;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.zalnonix.ui.view.BaseListMoreView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

interface ZhuanXianPassengerView extends BaseListMoreView, FcPermissionsCallbacks {
    HeaderZhuanxianPassengerBinding getHeaderBinding();

    ZhuanXianPassengerAdapter getAdapter();

    ZhuanXianExecutionBean getExecutionBean();
}
