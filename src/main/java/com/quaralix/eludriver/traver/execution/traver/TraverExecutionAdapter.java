/*
 * Binds rows of the in-progress trip list. Each row gets a label built from pd, type and
 * memberCount, a time-and-distance line, and a three-button boom menu. Clicks go to two optional
 * listeners that the fragment presenter installs. Boom indexes 0, 1 and 2 follow the order in
 * which the holder adds its builders, and the presenter's switch depends on that order.
 */
package com.quaralix.eludriver.traver.execution.traver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemTraverExecutionBinding;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemViewClickListener;
import com.zalnonix.utils.ColorUtils;
import com.nightonke.boommenu.BoomButtons.BoomButton;
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton;
import com.nightonke.boommenu.OnBoomListenerAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TraverExecutionAdapter extends BaseRecyclerViewAdapter<TraverExecutionBean> {

    /**
     * Used only to resolve the boom-button colours.
     */
    private Activity activity;
    /**
     * Both listeners may be null; when one is null at bind time, the matching click handlers are
     * not attached to the row.
     */
    private OnItemViewClickListener<TraverExecutionBean> itemViewClickListener;
    private OnBoomClickListener<TraverExecutionBean> boomClickListener;

    TraverExecutionAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener is read only in onBindViewHolder, so rows that are already bound pick it up
     * only when they are bound again.
     */
    void setOnItemViewClickListener(OnItemViewClickListener<TraverExecutionBean> listener) {
        itemViewClickListener = listener;
    }

    /**
     * Same timing as the item listener: only rows bound after this call get a boom listener.
     */
    void setOnBoomClickListener(OnBoomClickListener<TraverExecutionBean> listener) {
        this.boomClickListener = listener;
    }

    /**
     * Every row uses the same holder and layout, and viewType is ignored.
     */
    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_traver_execution);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // The boom listener is replaced on every bind and forwards the button index together with
        // the bean at this position.
        if (boomClickListener != null) {
            ((ItemViewHolder) holder).binding.bmbController.setOnBoomListener(new OnBoomListenerAdapter() {
                @Override
                public void onClicked(int index, BoomButton boomButton) {
                    super.onClicked(index, boomButton);
                    boomClickListener.onClick(index, boomButton, mData.get(position));
                }
            });
        }
        // The button and the whole row go to the same listener, so the presenter tells them apart
        // only by the clicked view's id.
        if (itemViewClickListener != null) {
            ((ItemViewHolder) holder).binding.tvConfirm.setOnClickListener(v -> onButtonClick(position, v));
            ((ItemViewHolder) holder).itemView.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    final void onButtonClick(int position, View v) {
        itemViewClickListener.onClick(v, position, mData.get(position));
    }

    final void onItemClick(int position, View v) {
        itemViewClickListener.onClick(v, position, mData.get(position));
    }

    /**
     * Fills the label, the time line and the boom menu from one TraverExecutionBean through its
     * ItemTraverExecutionBinding.
     */
    private class ItemViewHolder extends BaseRecylerViewHolder<TraverExecutionBean, ItemTraverExecutionBinding> {

        ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, TraverExecutionBean itemData) {
            binding.setBean(itemData);
            StringBuilder builder = new StringBuilder();
            // pd 0 gives 包车, 1 gives 拼车 and 2 gives 寄货, while pd 3 depends on type: 1 gives 暂无乘客
            // and 2 gives 已接单. A non-zero memberCount adds a count except for pd 2 and pd 3 type
            // 1, so pd 1 with 3 members reads 拼车·3人.
            if (itemData.getPd() == 3) {
                if (itemData.getType() == 1) {
                    builder.append("暂无乘客");
                } else if (itemData.getType() == 2) {
                    builder.append("已接单").append(itemData.getMemberCount() == 0 ? "" : "·" + itemData.getMemberCount() + "人");
                }
            } else if (itemData.getPd() == 0) {
                builder.append("包车").append(itemData.getMemberCount() == 0 ? "" : "·" + itemData.getMemberCount() + "人");
            } else if (itemData.getPd() == 1) {
                builder.append("拼车").append(itemData.getMemberCount() == 0 ? "" : "·" + itemData.getMemberCount() + "人");
            } else if (itemData.getPd() == 2) {
                builder.append("寄货");
            }
            // Any other pd, or pd 3 with a type other than 1 or 2, leaves the builder empty, and
            // tvTake keeps whatever text it already had.
            if (EmptyUtils.isNotEmpty(builder.toString())) {
                binding.tvTake.setText(builder.toString());
            }

            // Both times must match yyyy-MM-dd HH:mm:ss. A parse failure hides the whole time and
            // distance line.
            try {
                String startText = DateTimeHelper.millis2Recently(DateTime.parse(itemData.getStartTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                String endText = DateTimeHelper.millis2Recently(DateTime.parse(itemData.getEndTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                StringBuilder timeBuilder = new StringBuilder();
                if (EmptyUtils.isNotEmpty(startText) && EmptyUtils.isNotEmpty(endText)) {
                    timeBuilder.append(startText).append(" 至 ").append(endText);
                }
                // Distance is appended even when the range is empty, so a distance of 12 alone
                // yields " 约12km" with its leading space.
                if (itemData.getDistance() > 0) {
                    timeBuilder.append(" 约").append(itemData.getDistance()).append("km");
                }
                // With no range and no positive distance, the line is hidden rather than left
                // blank.
                if (EmptyUtils.isNotEmpty(timeBuilder)) {
                    binding.tvDisTime.setText(timeBuilder.toString());
                    binding.tvDisTime.setVisibility(View.VISIBLE);
                }else{
                    binding.tvDisTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                binding.tvDisTime.setVisibility(View.GONE);
            }

            // Holders are reused, so earlier builders are removed first; otherwise each bind would
            // add three more to the menu.
            binding.bmbController.clearBuilders();
            // Index 0: start the trip.
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_start))
                    .normalImageRes(R.drawable.ic_traver_exec_start)
                    .normalTextRes(R.string.tip_traver_execution_start));
            // Index 1: navigation, the only builder that also sets pieceColor.
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_nav))
                    .normalImageRes(R.drawable.ic_traver_exec_nav)
                    .normalTextRes(R.string.tip_traver_execution_nav)
                    .pieceColor(ColorUtils.getColor(activity, R.color.color_traver_nav)));
            // Index 2: end the trip.
            binding.bmbController.addBuilder(new TextInsideCircleButton.Builder()
                    .normalColor(ColorUtils.getColor(activity, R.color.color_traver_end))
                    .normalImageRes(R.drawable.ic_traver_exec_end)
                    .normalTextRes(R.string.tip_traver_execution_end));
        }
    }

    /**
     * Receives the boom index, the pressed button and the row's bean.
     */
    public interface OnBoomClickListener<T> {
        void onClick(int index, BoomButton boomButton, T t);
    }
}
