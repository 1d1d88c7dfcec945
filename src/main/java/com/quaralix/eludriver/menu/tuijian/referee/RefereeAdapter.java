/*
 * Binds each RefereeBean to an item_referee row through RefereeItemBinding. The row's head
 * portrait is loaded as a circular image, or set to the default head drawable when the portrait
 * value is empty. The activity passed in is kept as the context for the image loader.
 */
package com.quaralix.eludriver.menu.tuijian.referee;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.RefereeItemBinding;
import com.quaralix.eludriver.menu.bean.RefereeBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.image.ImageLoader;

public class RefereeAdapter extends BaseRecyclerViewAdapter<RefereeBean> {

    /**
     * Used as the context for ImageLoader in onBindData.
     */
    Activity activity;

    public RefereeAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RefereeViewHolder(parent, R.layout.item_referee);
    }

    class RefereeViewHolder extends BaseRecylerViewHolder<RefereeBean,RefereeItemBinding>{

        public RefereeViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, RefereeBean refereeBean) {
            LogUtils.i(refereeBean.toString());
            binding.setBean(refereeBean);
            // TextUtils.isEmpty is true for both null and "", and either case sets ic_head_def
            // directly. Rows are recycled, so setting an image in both branches keeps an earlier
            // row's head from staying on this row.
            if(!TextUtils.isEmpty(refereeBean.getHead_portrait())) {
                ImageLoader.showImageViewToCircle(RefereeAdapter.this.activity, refereeBean.getHead_portrait(), R.drawable.ic_head_def, binding.ivHead);
            } else {
                binding.ivHead.setImageResource(R.drawable.ic_head_def);
            }
        }
    }
}
