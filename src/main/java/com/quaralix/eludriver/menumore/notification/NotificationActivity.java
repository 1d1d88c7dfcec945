/*
 * Shows a single-page list of notifications whose title and API path arrive as intent extras set
 * by start(). The list has pull-to-refresh and load-more turned off. The adapter and the presenter
 * both read the same API path. On start, and again after an error refresh, the presenter is told
 * to load data.
 */
package com.quaralix.eludriver.menumore.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

public class NotificationActivity extends BaseListActivity implements NotificationView {

    /**
     * Delegates to buildPresenter(), which is protected, so a subclass can supply its own
     * presenter without overriding the base-class hook.
     */
    @Override protected BasePresenter initListViewModel() {
        return buildPresenter();
    }

    @Override public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        // The adapter receives the same intent-supplied API path that the presenter uses to choose
        // between the notice and message loaders.
        return new NotificationAdapter(getmActivity(), getNotificationUrl());
    }

    @Override public NotificationAdapter getAdapter() {
        // The cast holds only because mAdapter is the NotificationAdapter built in
        // setRecyclerViewAdapter.
        return (NotificationAdapter) mAdapter;
    }

    protected NotificationPresenter buildPresenter() {
        return new NotificationPresenter(mListBinding, this);
    }

    @Override public void onActivityStart(Bundle savedInstanceState) {
        String title = getActivityTitle();
        // Falls back to a fixed default title when the "title" extra is missing or empty.
        setActionBarBean(TextUtils.isEmpty(title) ? "通知消息" : title);
        showContent(0);
        ((NotificationPresenter) getmViewModel()).init();
    }

    @Override public void errorRefresh(View v) {
        super.errorRefresh(v);
        // The base refresh runs first, then the presenter reloads using the same API path as the
        // first load.
        showContent(0);
        ((NotificationPresenter) getmViewModel()).loadData();
    }

    @Override public String getActivityTitle() {
        String title = null;
        try {
            // A NullPointerException while reading the intent is swallowed, so callers must handle
            // a null title.
            title = getIntent().getStringExtra("title");
        } catch (NullPointerException e) {
            // ignore, title stays null
        }
        return title;
    }


    @Override public String getNotificationUrl() {
        String url = null;
        try {
            // A null result makes the presenter's loadData skip loading and call showContent(2).
            url = getIntent().getStringExtra("notificationTypeUrl");
        } catch (NullPointerException e) {
            // ignore, url stays null
        }
        return url;
    }

    /**
     * 启动当前Activity
     * Launch this Activity with attaching data
     *
     * @param activity activity
     * @param title    activity title
     * @param url      api url
     */
    public static void start(Activity activity, String title,String url) {
        // These extra keys must match the ones read back in getActivityTitle and
        // getNotificationUrl.
        Intent intent = new Intent(activity, NotificationActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("notificationTypeUrl",url);
        activity.startActivity(intent);
    }
}
