/*
 * Shows a RecyclerView list of OrderBean rows, each with an avatar and a phone button. The base
 * adapter's bind step fills each row through OrderViewHolder.onBindData. This adapter then
 * attaches the phone button to the OnCallListener, which receives the stored phone after
 * CryptoUtils.decryptHttp. setClickListener must be called before rows are bound, or the button
 * gets no handler.
 */
package com.quaralix.eludriver.order.multi.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.MultiOrderInfoBinding;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.image.ImageLoader;

public class MultiOrderInfoAdapter extends BaseRecyclerViewAdapter<OrderBean> {

    Activity activity;
    OnCallListener clickListener;

    public MultiOrderInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setClickListener(OnCallListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent, R.layout.item_multi_order_info);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, final int position) {
        // The base class binds the row data; this override only adds the phone click handler on
        // top.
        super.onBindViewHolder(holder, position);
        // With no listener set, no handler is attached, so onCallClick is never reached while
        // clickListener is null.
        if (clickListener != null) {
            ((OrderViewHolder) holder).binding.ivPhone.setOnClickListener(view -> {
                onCallClick(position, view);
            });
        }
    }

    /**
     * 拨打电话
     */
    final void onCallClick(final int position, View view) {
        // The position captured at bind time indexes getData(), and the stored phone is decrypted
        // before the listener gets it.
        clickListener.call(CryptoUtils.decryptHttp(getData().get(position).getPhone()));
    }

    public interface OnCallListener {
        void call(String phone);
    }

    class OrderViewHolder extends BaseRecylerViewHolder<OrderBean, MultiOrderInfoBinding> {

        public OrderViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, OrderBean itemBean) {
            binding.setOrderBean(itemBean);
            // The avatar is requested only when a URL exists and an Activity was supplied;
            // ic_head_def is passed to the loader along with the URL.
            if (!TextUtils.isEmpty(itemBean.getHead_portrait()) && activity != null) {
                ImageLoader.showImageViewToCircle(activity, itemBean.getHead_portrait(), R.drawable.ic_head_def, binding.ivHead);
            }
        }
    }

}
