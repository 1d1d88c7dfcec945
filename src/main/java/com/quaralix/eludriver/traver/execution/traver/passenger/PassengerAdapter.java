/*
 * Binds the passenger list rows. Each row shows a passenger bean through data binding, a label
 * chosen from the bean's pd value, and a circular avatar or a default image. Clicks on a row's
 * navigation text and on its phone icon both go to one listener set by the caller, which receives
 * the clicked view so it can tell them apart. The listener has to be set before rows are bound,
 * because binding only attaches click handlers when it is non-null.
 */
package com.quaralix.eludriver.traver.execution.traver.passenger;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemTraverPassengerBinding;
import com.quaralix.eludriver.traver.bean.TraverPassengerBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemViewClickListener;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.utils.image.ImageLoader;

class PassengerAdapter extends BaseRecyclerViewAdapter<TraverPassengerBean> {

    private Activity activity;
    /**
     * Shared by both click targets in every row; if it is null when a row binds, that row gets no
     * handlers until it is bound again.
     */
    private OnItemViewClickListener<TraverPassengerBean> itemClickListener;

    PassengerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener<TraverPassengerBean> clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return new PassengerViewHolder(viewGroup, R.layout.item_traver_passenger);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        // When a listener is set, handlers are attached anew on every bind, so a recycled holder's
        // handlers from its previous position are replaced.
        super.onBindViewHolder(holder, position);
        if (itemClickListener != null) {
            ((PassengerViewHolder) holder).binding.tvNav.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // The item is read from mData at click time, using the position captured
                    // when the row was bound.
                    itemClickListener.onClick(view, position, mData.get(position));
                }
            });
            ((PassengerViewHolder) holder).binding.imgPhone.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View view) {
                    // Same listener, position and item as the navigation click; only the clicked
                    // view differs.
                    itemClickListener.onClick(view, position, mData.get(position));
                }
            });
        }
    }

    private class PassengerViewHolder extends BaseRecylerViewHolder<TraverPassengerBean, ItemTraverPassengerBinding> {

        PassengerViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, TraverPassengerBean passengerBean) {

            // The bean is bound first for the layout's bound fields; the type label and the avatar
            // below are set by hand.
            binding.setBean(passengerBean);
            // Starts empty, so any pd value other than 0, 1 or 2 leaves the label hidden.
            String textPd = "";
            if (0 == passengerBean.getPd()) {
                textPd = "包车";
            } else if (1 == passengerBean.getPd()) {
                textPd = "拼车";
            } else if (2 == passengerBean.getPd()) {
                textPd = "寄货";
            }
            // An unknown pd hides the label with INVISIBLE rather than GONE, so the label keeps
            // its space in the row.
            if (EmptyUtils.isNotEmpty(textPd)) {
                binding.tvPd.setText(textPd);
                binding.tvPd.setVisibility(View.VISIBLE);
            } else binding.tvPd.setVisibility(View.INVISIBLE);

            // The avatar is loaded only with a non-empty URL and a non-null activity; otherwise the
            // default avatar is shown.
            if (!TextUtils.isEmpty(passengerBean.getHeadPortrait()) && activity != null)
                ImageLoader.showImageViewToCircle(
                        activity, passengerBean.getHeadPortrait(), R.drawable.ic_head_def, binding.imgHeader);
            else
                binding.imgHeader.setImageResource(R.drawable.ic_head_def);
        }
    }
}
