/*
 * Backs a list view with OrderBean rows, each inflated from item_multi_order_arrive through data
 * binding. getView creates a binding for a new row or fetches the one attached to a recycled row,
 * then sets the bean on it. The list passed to the constructor is used as given, so its size
 * drives getCount.
 */
package com.quaralix.eludriver.order.multi.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.MultiOrderArriveBinding;
import com.quaralix.eludriver.main.bean.OrderBean;

import java.util.List;

/**
 * @des 到达
 */


public class OrderArriveAdapter extends BaseAdapter {

    List<OrderBean> orders;
    /**
     * Holds whichever row binding getView handled last; it is reassigned on every call and does
     * not belong to any one row.
     */
    MultiOrderArriveBinding binding;
    Context context;

    public OrderArriveAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderBean bean = orders.get(position);
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_multi_order_arrive, null, false);
            convertView = binding.getRoot();
        } else {
            // a recycled row keeps its own binding
            binding = DataBindingUtil.getBinding(convertView);
        }
        // getBinding can return null for a view not made through data binding, in which case the
        // row is returned without a bean.
        if (binding != null) {
            binding.setOrderBean(bean);
        }
        return convertView;
    }
}
