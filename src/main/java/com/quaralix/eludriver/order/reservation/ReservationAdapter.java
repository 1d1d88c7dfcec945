/*
 * Binds each ReservationOrderBean to an item_reservation_order row by handing the whole bean to
 * the layout's data binding. Item clicks go through the base adapter's listener, which the
 * presenter sets.
 */
package com.quaralix.eludriver.order.reservation;

import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ReservationOrderItemBinding;
import com.quaralix.eludriver.order.bean.ReservationOrderBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

/**
 * @des ${预约接单}
 */


public class ReservationAdapter extends BaseRecyclerViewAdapter<ReservationOrderBean> {

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReservationViewHolder(parent, R.layout.item_reservation_order);
    }

    private class ReservationViewHolder extends BaseRecylerViewHolder<ReservationOrderBean, ReservationOrderItemBinding> {

        ReservationViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, ReservationOrderBean itemBean) {
            // What the row shows comes from the layout's binding expressions on this bean.
            binding.setBean(itemBean);
        }
    }
}
