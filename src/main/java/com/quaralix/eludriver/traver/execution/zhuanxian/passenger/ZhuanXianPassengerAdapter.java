/*
 * Adapts passenger beans to list rows, each built from one item layout. The inner view holder
 * fills in the row data, the label for the ride type and the avatar. onBindViewHolder then
 * attaches click handlers to the navigate text and the phone icon. Both handlers report to the one
 * listener the presenter sets, which tells them apart by view id. Rows bound before that listener
 * is set get no click handlers.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian.passenger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemZhuanXianPassengerBinding;
import com.quaralix.eludriver.traver.bean.ZhuanXianPassengerBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemViewClickListener;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.utils.image.ImageLoader;

class ZhuanXianPassengerAdapter extends BaseRecyclerViewAdapter<ZhuanXianPassengerBean> {

    /**
     * Used only as the context for loading avatars. When it is null, every row shows the default
     * avatar.
     */
    private Activity activity;
    /**
     * Stays null until the presenter sets it, and while it is null onBindViewHolder attaches no
     * click handlers.
     */
    private OnItemViewClickListener<ZhuanXianPassengerBean> itemClickListener;

    public ZhuanXianPassengerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<ZhuanXianPassengerBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same passenger item layout.
        return new ZhuanXianPassengerViewHolder(parent, R.layout.item_zhuanxian_passenger);
    }

    private class ZhuanXianPassengerViewHolder extends BaseRecylerViewHolder<ZhuanXianPassengerBean, ItemZhuanXianPassengerBinding> {

        ZhuanXianPassengerViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, ZhuanXianPassengerBean bean) {
            binding.setBean(bean);
            // A true isType() picks "拼车", and false picks "包车".
            String pd = bean.isType() ? "拼车" : "包车";
            binding.tvPd.setText(pd);
            // The avatar is loaded only when a URL is present and an activity was passed in;
            // otherwise the image view shows the default avatar.
            if (!TextUtils.isEmpty(bean.getHeadPortrait()) && activity != null) {
                ImageLoader.showImageViewToCircle(activity, bean.getHeadPortrait(), R.drawable.ic_head_def, binding.imgHeader);
            } else {
                binding.imgHeader.setImageResource(R.drawable.ic_head_def);
            }
        }

    }


    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The handlers are attached again on every bind. A recycled holder's listeners are
        // replaced, so they point at the item it now shows.
        if (itemClickListener != null) {
            ((ZhuanXianPassengerViewHolder) holder).binding.tvNav.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    itemClickListener.onClick(view, position, mData.get(position));
                }
            });
            ((ZhuanXianPassengerViewHolder) holder).binding.imgPhone.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    itemClickListener.onClick(view, position, mData.get(position));
                }
            });
        }
    }
}
