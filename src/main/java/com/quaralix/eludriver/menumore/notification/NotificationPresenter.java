/*
 * Loads notices or messages into the list, choosing the request by the view's API path. It also
 * treats each tap on an item as a two-step toggle. The first tap reveals the item's content. A tap
 * on an already expanded item opens its URL and, for unread messages only, marks the message read
 * on the server. It then collapses the item. Requests are registered through add() with
 * BaseObserver callbacks, and load failures set content state 2.
 */
package com.quaralix.eludriver.menumore.notification;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.NotificationBean;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;

import java.util.List;

public class NotificationPresenter extends BasePresenter<ActivityBaseListBinding, NotificationView> {

    public NotificationPresenter(ActivityBaseListBinding binding, NotificationView view) {
        super(binding, view);
    }

    @Override protected void init() {
        // The click listener is attached only when an adapter exists; data still loads either way.
        if(getmView().getAdapter() != null) {
            //设置适配器点击事件
            getmView().getAdapter().setOnItemHolderClickListener(
                    (holder, position,obj) -> {
                        onItemClick(holder,position, obj);
                    });
        }
        loadData();
    }

    void onItemClick(RecyclerView.ViewHolder holder,int position,NotificationBean bean) {
        LogUtils.i(position + bean.toString());
        // Collapsed item becomes visible on the first tap; only a tap on a visible item reaches
        // the open/mark-read branch, which ends by hiding the content again. Example: tap 1 shows
        // the text, tap 2 opens the link and hides it, tap 3 shows it again.
        if(((NotificationAdapter.NotificationHolder)holder).binding.tvContent.getVisibility() != View.VISIBLE){
            ((NotificationAdapter.NotificationHolder)holder).binding.tvContent.setVisibility(View.VISIBLE);
        }else {
            //跳转到H5
            if(!TextUtils.isEmpty(bean.getUrl())){
                // Only beans with a non-empty URL open the web view, which is given an empty third
                // argument.
                WebViewActivity.loadUrl(getmView().getmActivity(),bean.getUrl(),"");
            }
            //如果是通知消息
            if(getmView().getNotificationUrl().equals("api/message")){
                // The request is sent only while read_flag is 0. Once onSuccess sets it to 1,
                // later taps on the same item send nothing.
                if(bean != null && bean.getRead_flag() == 0){ //如果消息未读
                    add(DriverService.Factory.getInstance().updateMessage(bean.getId()),
                            new BaseObserver<Result, LoadView>(getmView()) {
                        @Override protected void onSuccess(Result result) {
                            LogUtils.i(result.toString());
                            // Updates the in-memory bean at the tapped position so the list
                            // matches the server without reloading, then hides that holder's badge
                            // if it has one.
                            NotificationPresenter.this.getmView().getAdapter().getData().get(position).setRead_flag(1);
                            //badge 消失
                            if(((NotificationAdapter.NotificationHolder)holder).badgeView != null){
                                ((NotificationAdapter.NotificationHolder)holder).badgeView.hide(true);
                            }
                        }
                    });
                }
            }
            ((NotificationAdapter.NotificationHolder)holder).binding.tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null path sets content state 2. A non-empty path matching neither case loads
     * nothing and leaves the state as it was.
     */
    void loadData(){
        String apiUrl = getmView().getNotificationUrl();
        if(!TextUtils.isEmpty(apiUrl)){
            switch (apiUrl){
                case "api/notice":
                    loadNotices();
                    break;
                case "api/message":
                    loadMessages();
                    break;
            }
        }else {
            getmView().showContent(2);
        }
    }

    private void loadNotices() {
        add(DriverService.Factory.getInstance().notice(),
                new BaseObserver<Result<List<NotificationBean>>, LoadView>(getmView(),false,true) {
                    @Override protected void onSuccess(Result<List<NotificationBean>> result) {
                        LogUtils.i(result.toString());
                        showNotifications(result.getData());
                    }

                    // After the base error handling, sets the same state 2 that a missing API path
                    // produces.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        NotificationPresenter.this.getmView().showContent(2);
                    }
                });
    }

    private void loadMessages() {
        add(DriverService.Factory.getInstance().message(),
                new BaseObserver<Result<List<NotificationBean>>, LoadView>(getmView(),false,true) {
                    @Override protected void onSuccess(Result<List<NotificationBean>> result) {
                        LogUtils.i(result.toString());
                        showNotifications(result.getData());
                    }

                    // Same failure handling as loadNotices: base handling, then content state 2.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        NotificationPresenter.this.getmView().showContent(2);
                    }
                });
    }

    private void showNotifications(List<NotificationBean> data) {
        // Passes the server list to the view unchanged, with no filtering or sorting.
        getmView().setRecyclerData(data);
    }


}
