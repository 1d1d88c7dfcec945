/*
 * Turns each FanLiBean into a row of the rebate list by handing it to the item_fanli layout's
 * binding.
 */
package com.quaralix.eludriver.menu.fanli;

import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FanLiItemBinding;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;

public class FanLiAdapter extends BaseRecyclerViewAdapter<FanLiBean> {

    class FanLiViewHolder extends BaseRecylerViewHolder<FanLiBean, FanLiItemBinding> {
        public FanLiViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, FanLiBean bean) {
            // Only the bean is set; the position is not used.
            binding.setBean(bean);
        }
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType: every row uses the same holder and layout.
        return new FanLiViewHolder(parent, R.layout.item_fanli);
    }
}
