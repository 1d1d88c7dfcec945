/*
 * Lists order history rows, each with an arrow that shows or hides the row's fee and score
 * details. Open rows are remembered by adapter position in a sparse array, so a recycled holder
 * restores the right state when rebound. setData forgets them all, because the positions then
 * point into a new list.
 */
package com.quaralix.eludriver.menumore.history.fragment;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.HistoryItemBinding;
import com.quaralix.eludriver.menumore.bean.HistoryBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

import java.util.List;

/**
 * 订单历史，箭头展开费用明细和评价
 */
class HistoryAdapter extends BaseRecyclerViewAdapter<HistoryBean> {
    //展开的行
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(parent, R.layout.item_more_history);
    }

    @Override
    public void setData(List<HistoryBean> data) {
        expanded.clear();
        super.setData(data);
    }

    private class HistoryViewHolder extends BaseRecylerViewHolder<HistoryBean, HistoryItemBinding> {

        HistoryViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, HistoryBean bean) {
            binding.setBean(bean);
            // SparseBooleanArray.get returns false for a position never toggled, so new rows start
            // collapsed.
            showDetail(expanded.get(position));
            binding.arrowDownView.setOnClickListener(v -> {
                // Example: at position 3, an unset entry reads false, becomes true and is stored;
                // the details then show with the arrow turned 180 degrees, and the next tap
                // reverses it.
                boolean isExpanded = !expanded.get(position);
                expanded.put(position, isExpanded);
                showDetail(isExpanded);
            });
        }

        private void showDetail(boolean isShow) {
            // The parent of each detail view is hidden, not the view itself, so the whole
            // container of each value goes with it.
            int visibility = isShow ? View.VISIBLE : View.GONE;
            ((View) binding.remoteFeeView.getParent()).setVisibility(visibility);
            ((View) binding.roadTollView.getParent()).setVisibility(visibility);
            ((View) binding.otherChargesView.getParent()).setVisibility(visibility);
            ((View) binding.scoreView.getParent()).setVisibility(visibility);
            binding.arrowDownView.setRotation(isShow ? 180 : 0);
        }
    }
}
