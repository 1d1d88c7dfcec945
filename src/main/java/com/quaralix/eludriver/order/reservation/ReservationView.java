/*
 * Contract the presenter uses to reach the list screen: base list behaviour, permission callbacks
 * and the typed ReservationAdapter.
 */
package com.quaralix.eludriver.order.reservation;

import com.zalnonix.ui.view.BaseListView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

/**
 * @des ${预约订单}
 */


interface ReservationView extends BaseListView, FcPermissionsCallbacks {

    ReservationAdapter getAdapter();
}
