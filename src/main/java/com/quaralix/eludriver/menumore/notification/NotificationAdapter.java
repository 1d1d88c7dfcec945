package com.quaralix.eludriver.menumore.notification;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.NotificationItemBinding;
import com.quaralix.eludriver.menumore.bean.NotificationBean;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.adapter.BaseRecylerViewHolder;
import com.zalnonix.ui.adapter.OnItemHolderClickListener;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.utils.LogUtils;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class NotificationAdapter extends BaseRecyclerViewAdapter<NotificationBean> {

    private Activity activity;

    String notificationUrl;  //消息类型接口地址，为消息时显示未读标记



    public NotificationAdapter(Activity activity){
        this.activity = activity;
    }

    public NotificationAdapter(Activity activity,String notificationUrl) {
        this.activity = activity;
        this.notificationUrl = notificationUrl;
    }

    protected OnItemHolderClickListener<NotificationBean> itemClickListener;

    public void setOnItemHolderClickListener(OnItemHolderClickListener<NotificationBean> listener) {
        this.itemClickListener = listener;
    }

    @Override public BaseRecylerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(parent, R.layout.item_notification);
    }

    @Override public void onBindViewHolder(BaseRecylerViewHolder holder, int position) {
        holder.onBaseBindViewHolder(position,mData.get(position));
        if(itemClickListener != null) {
            holder.itemView.setOnClickListener(new SafeClickListener() {
                @Override protected void onSafeClick(View v) {
                    itemClickListener.onClick(holder,position, NotificationAdapter.this.mData.get(position));
                }
            });
        }
    }

    public class NotificationHolder extends BaseRecylerViewHolder<NotificationBean, NotificationItemBinding> {

        Badge badgeView;

        public NotificationHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            LogUtils.i(notificationUrl);
            if(!TextUtils.isEmpty(notificationUrl) && notificationUrl.equals("api/message")){
                badgeView = new QBadgeView(activity)
                        .bindTarget(binding.llContainer)
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgePadding(4, true)
                        .setBadgeTextSize(14, true)
                        .setBadgeText("");
            }
        }

        @Override protected void onBindData(int position, NotificationBean item) {
            if(binding != null) {
                binding.setNotification(item);
                if(position == 0) {
                    binding.ivArrowDown.setVisibility(View.VISIBLE);
                }
                if(badgeView != null) {
                    if(item.getRead_flag() == 0) {
                        badgeView.setBadgeText("");
                    } else {
                        badgeView.hide(true);
                    }
                }
            }
        }
    }
}
