/*
 * Binds list entries to item rows that show the bean plus a distance and time line, and wires each
 * row's confirm button to a listener set by the list view model. The listener is read during
 * binding, so it must be set before rows are bound for them to get the click handler.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemZhuanxianBinding;
import com.quaralix.eludriver.traver.bean.TraverBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemHolderClickListener;
import com.zalnonix.ui.listener.SafeClickListener;

/**
 * 适配器
 */
class ZhuanXianAdapter extends BaseRecyclerViewAdapter<TraverBean>{
    private Activity activity;

    void setOnItemHolderClickListener(OnItemHolderClickListener<TraverBean> onItemHolderClickListener) {
        this.onItemHolderClickListener = onItemHolderClickListener;
    }

    private OnItemHolderClickListener<TraverBean> onItemHolderClickListener;

    ZhuanXianAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every row uses the same layout whatever the view type, which the cast in onBindViewHolder
     * relies on.
     */
    @Override public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZhuanXianViewHolder(parent,R.layout.item_zhuanxian);
    }

    /**
     * Binds data through the base holder. Then, only if a listener is set, it replaces the confirm
     * button's click handler; that handler looks up the entry at the bound position when clicked.
     */
    @Override public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        holder.onBaseBindViewHolder(position, mData.get(position));
        if (onItemHolderClickListener != null){
            ((ZhuanXianViewHolder) holder).binding
                    .tvConfirm
                    .setOnClickListener(new SafeClickListener() {
                        @Override protected void onSafeClick(View v) {
                            onItemHolderClickListener.onClick(holder,position, mData.get(position));
                        }
                    });
        }
    }

    private class ZhuanXianViewHolder extends BaseRecylerViewHolder<TraverBean,ItemZhuanxianBinding>{

        private ZhuanXianViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override protected void onBindData(int position, TraverBean data) {
            binding.setBean(data);
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the text from the distance and adds the required time only when it is not
            // empty. For distance 12 and time "40分钟" it reads "全程约 12 km,大约需要 40分钟".
            stringBuilder.append("全程约 ").append(data.getDistance()).append(" km");
            if (EmptyUtils.isNotEmpty(data.getRequiredTime()))
                stringBuilder.append(",大约需要 ").append(data.getRequiredTime());
            if (stringBuilder.length() > 0) {
                binding.tvDisTime.setText(stringBuilder.toString());
                binding.tvDisTime.setVisibility(View.VISIBLE);
            } else {
                binding.tvDisTime.setVisibility(View.GONE);
            }
        }
    }
}
