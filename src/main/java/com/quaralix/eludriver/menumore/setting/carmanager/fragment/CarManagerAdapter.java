/*
 * Shows the driver's cars as data-bound rows, each with a status icon and a delete button whose
 * visibility follows one adapter-wide flag. onBindViewHolder binds the row through the base
 * holder. If an item listener is set, it also attaches a SafeClickListener that reports the row's
 * position and bean. setShowDel switches delete mode for all rows by rebinding the whole list.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemCarManagerBinding;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.listener.SafeClickListener;

public class CarManagerAdapter extends BaseRecyclerViewAdapter<CarManagerBean> {

    private boolean showDel; // 是否显示可删除

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
        // A full rebind is needed because each row reads showDel only inside onBindData.
        notifyDataSetChanged();
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarManagerViewHolder(parent, R.layout.item_car_manager);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, final int position) {
        holder.onBaseBindViewHolder(position, mData.get(position));
        if (mOnItemClickListener != null)
            ((CarManagerViewHolder) holder).itemView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    mOnItemClickListener.onClick(position, mData.get(position));
                }
            });
    }

    private class CarManagerViewHolder extends BaseRecylerViewHolder<CarManagerBean, ItemCarManagerBinding> {

        CarManagerViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, CarManagerBean bean) {
            binding.setBean(bean);
            // The icon is cleared first because holders are recycled. Without this, a row whose
            // status is neither "1" nor "2" would keep the previous row's icon.
            binding.imgCarStatus.setBackgroundResource(0);
            if (!TextUtils.isEmpty(bean.getCarStatus())) {
                // Status "1" shows the checked icon and "2" the unchecked one; an empty or other
                // value leaves no icon.
                if (bean.getCarStatus().equals("1"))
                    binding.imgCarStatus.setBackgroundResource(R.drawable.ic_car_status_checked);
                else if (bean.getCarStatus().equals("2"))
                    binding.imgCarStatus.setBackgroundResource(R.drawable.ic_car_status_unchecked);
            }

            if (showDel) {
                binding.btnDelete.setEnabled(true);
                binding.btnDelete.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so row layout is the same
                // in both modes.
                binding.btnDelete.setVisibility(View.INVISIBLE);
                binding.btnDelete.setEnabled(false);
            }
        }
    }
}
