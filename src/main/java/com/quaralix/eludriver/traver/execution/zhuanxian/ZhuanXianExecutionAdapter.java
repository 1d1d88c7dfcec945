/*
 * Shows each ZhuanXianExecutionBean as a row with an order-status label, a distance and time line,
 * and a three-button boom menu. Clicks are forwarded to two listeners that the presenter installs
 * through the setters. onBindViewHolder wires those listeners only if they are non-null at bind
 * time, so they must be set before rows are bound. The inner holder's onBindData fills the text
 * views and rebuilds the menu buttons each time a row is bound.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemZhuanXianExecutionBinding;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.traver.execution.traver.TraverExecutionAdapter;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemViewClickListener;
import com.zalnonix.utils.ColorUtils;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;

class ZhuanXianExecutionAdapter extends BaseRecyclerViewAdapter<ZhuanXianExecutionBean> {

    /**
     * Receives both status-label clicks and whole-row clicks, with the clicked view, so the
     * receiver can tell them apart by view id.
     */
    private OnItemViewClickListener<ZhuanXianExecutionBean> itemViewClickListener;

    /**
     * Receives the boom button index, which follows the order of the builders added in onBindData
     * (0, 1, 2), together with the row's bean.
     */
    private TraverExecutionAdapter.OnBoomClickListener<ZhuanXianExecutionBean> boomClickListener;

    /**
     * Used only to resolve the button colours in onBindData.
     */
    private Activity activity;

    ZhuanXianExecutionAdapter(Activity activity) {

        this.activity = activity;
    }

    void setOnItemViewClickListener(OnItemViewClickListener<ZhuanXianExecutionBean> itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    void setOnBoomClickListener(TraverExecutionAdapter.OnBoomClickListener<ZhuanXianExecutionBean> boomClickListener) {
        this.boomClickListener = boomClickListener;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one layout, so viewType is ignored.
        return new ExecutionViewHolder(parent, R.layout.item_zhuanxian_execution);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A listener set after a row is bound does not reach that row until the row is bound
        // again.
        if (boomClickListener != null) {
            ((ExecutionViewHolder) holder).binding.bmbController.setOnBoomListener(new com.nightonke.boommenu.OnBoomListenerAdapter() {
                @Override
                public void onClicked(int index, BoomButton boomButton) {
                    super.onClicked(index, boomButton);
                    // The bean is looked up by the position captured when the row was bound.
                    ZhuanXianExecutionAdapter.this.boomClickListener.onClick(index, boomButton, ZhuanXianExecutionAdapter.this.mData.get(position));
                }
            });
        }
        // The status label and the whole row both report to the same listener, each with its own
        // view.
        if (itemViewClickListener != null) {
            ((ExecutionViewHolder) holder).binding.tvOrderStatus.setOnClickListener(view -> onButtonClick(position, view));
            ((ExecutionViewHolder) holder).itemView.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    /**
     * The clicked view is passed through so the receiver can branch on its id.
     */
    final void onButtonClick(int p, View v) {
        itemViewClickListener.onClick(v, p, mData.get(p));
    }

    final void onItemClick(int p, View v) {
        itemViewClickListener.onClick(v, p, mData.get(p));
    }

    private class ExecutionViewHolder extends BaseRecylerViewHolder<ZhuanXianExecutionBean, ItemZhuanXianExecutionBinding> {

        ExecutionViewHolder(ViewGroup parent, int layoutID) {
            super(parent, layoutID);
        }

        @Override
        protected void onBindData(int position, ZhuanXianExecutionBean obj) {
            // Hands the bean to the layout's data binding for any bound fields.
            binding.setBean(obj);
            StringBuilder builder = new StringBuilder();
            StringBuilder builderDisTime = new StringBuilder();
            // Status 0 gives "未接单". Any other status gives "已接单", plus "·N人" when the count is
            // positive. For example, a count of 3 gives "已接单·3人", and a count of 0 gives "已接单".
            if (obj.getOrderStatus() == 0) {
                builder.append("未接单");
            } else {
                builder.append("已接单");
                builder.append(obj.getCount() > 0 ? "·" + obj.getCount() + "人" : "");
            }
            if (EmptyUtils.isNotEmpty(builder.toString())) {
                binding.tvTake.setText(builder.toString());
            }
            // A distance of 12.5 with required time "30分钟" gives "全程约 12.5 km,大约需要 30分钟". With an
            // empty time, only the distance part is shown.
            builderDisTime.append("全程约 ").append(obj.getDistance()).append(" km");
            if (EmptyUtils.isNotEmpty(obj.getRequiredTime())) {
                builderDisTime.append(",大约需要 ").append(obj.getRequiredTime());
            }
            binding.tvDisTime.setText(builderDisTime.toString());
            //-- clear
            binding.bmbController.clearBuilders();
            // Holders are recycled, so the builders are cleared first; otherwise each rebind would
            // add three more buttons. The add order fixes the indices: 0 start, 1 navigate, 2 end.
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_start))
                    .normalImageRes(R.drawable.ic_traver_exec_start)
                    .normalTextRes(R.string.tip_traver_execution_start));
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_nav))
                    .normalImageRes(R.drawable.ic_traver_exec_nav)
                    .normalTextRes(R.string.tip_traver_execution_nav));
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_end))
                    .normalImageRes(R.drawable.ic_traver_exec_end)
                    .normalTextRes(R.string.tip_traver_execution_end));
        }
    }

}
