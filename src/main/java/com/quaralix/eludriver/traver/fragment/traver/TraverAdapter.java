/*
 * Binds TraverBean items into rows of the item_traver layout. Each row gets a start-to-end time
 * range, one price line with its number enlarged and coloured, and either a circular avatar or the
 * default image. A click listener on the row's confirm button is attached at bind time, but only
 * when an item listener has already been set on the adapter. That listener receives the position
 * and the bean. The activity given to the constructor supplies the colour lookup and the
 * image-loading context.
 */
package com.quaralix.eludriver.traver.fragment.traver;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ItemTraverBinding;
import com.quaralix.eludriver.traver.bean.TraverBean;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.image.ImageLoader;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

class TraverAdapter extends BaseRecyclerViewAdapter<TraverBean> {
    /**
     * Only the avatar branch checks this for null; the price colour lookup uses it without a
     * check.
     */
    private Activity activity;

    TraverAdapter(Activity act) {
        activity = act;
    }

    @Override
    public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TraverViewHolder(parent, R.layout.item_traver);
    }

    @Override
    public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        // The base holder runs the shared binding and ends up in onBindData below.
        holder.onBaseBindViewHolder(position, mData.get(position));
        // The listener is read at bind time, so rows bound before setOnItemClickListener was
        // called have no confirm action until they are bound again.
        if (mOnItemClickListener != null) {
            ((TraverViewHolder) holder).binding.tvConfirm.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    mOnItemClickListener.onClick(position, mData.get(position));
                }
            });
        }
    }

    private class TraverViewHolder extends BaseRecylerViewHolder<TraverBean, ItemTraverBinding> {


        TraverViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        protected void onBindData(int position, TraverBean bean) {
            binding.setBean(bean);
            try {

                // Both times must match "yyyy-MM-dd HH:mm:ss". A null or differently formatted
                // string throws, the exception is caught below, and tvTime is then not touched by
                // this code.
                String stime = DateTimeHelper.millis2Recently(DateTime.parse(bean.getStartTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                String etime = DateTimeHelper.millis2Recently(DateTime.parse(bean.getEndTime(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                // The range is written only when both formatted parts are non-empty.
                if (EmptyUtils.isNotEmpty(stime) && EmptyUtils.isNotEmpty(etime))
                    binding.tvTime.setText(stime + " 至 " + etime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            SpannableString ss = null;
            // Only the first non-zero amount is shown, checked in the order getPinCheAmount,
            // getBaoCheAmount, getJiHuoAmount. If all three are zero, ss stays null and tvAmount
            // keeps whatever it had.
            if (bean.getPinCheAmount() != 0) {
                ss = new SpannableString("拼车价：￥" + bean.getPinCheAmount());
            } else if (bean.getBaoCheAmount() != 0) {
                ss = new SpannableString("包车价：￥" + bean.getBaoCheAmount());
            } else if (bean.getJiHuoAmount() != 0) {
                ss = new SpannableString("寄货价：￥" + bean.getJiHuoAmount());
            }
            if (EmptyUtils.isNotEmpty(ss)) {
                // Each label prefix is five characters, so index 4 is the currency sign and index
                // 5 the first digit. If the amount prints as 35, the string has length 7: indices
                // 5–6 are doubled in size and indices 4–6 turn orange.
                ss.setSpan(new RelativeSizeSpan(2f), 5, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(activity, R.color.color_orange)), 4, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                binding.tvAmount.setText(ss);
            }

            // Without a URL or an activity, the default avatar is shown.
            if (!TextUtils.isEmpty(bean.getHeadPortrait()) && activity != null) {
                ImageLoader.showImageViewToCircle(activity, bean.getHeadPortrait(), R.drawable.ic_head_def, binding.imgHeader);
            } else {
                binding.imgHeader.setImageResource(R.drawable.ic_head_def);
            }
        }
    }

}
