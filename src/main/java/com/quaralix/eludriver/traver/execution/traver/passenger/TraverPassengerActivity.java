/*
 * Hosts the passenger list for one trip execution. It gives the list base class a header, a
 * footer, a linear layout and a PassengerAdapter, and creates the PassengerPresenter that the
 * later calls cast getmViewModel back to. The execution arrives as a parcelable inside a "bundle"
 * extra written by start, and the presenter reads it through getExecutionBean. onActivityStart
 * sets the title and calls the presenter's init, while error retry and permission results are
 * forwarded to the presenter.
 */
package com.quaralix.eludriver.traver.execution.traver.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.HeaderTraverPassengerBinding;
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.zalnonix.ui.activity.BaseListMoreActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

public class TraverPassengerActivity
        extends BaseListMoreActivity
        implements PassengerView {

    @Override
    protected BasePresenter initListViewModel() {
        // Each call creates a new presenter; the casts of getmViewModel below assume the view
        // model is this PassengerPresenter.
        return createPresenter();
    }

    @Override
    public int setHeaderResId() {
        return R.layout.header_traver_passenger;
    }

    @Override
    public HeaderTraverPassengerBinding getHeaderBinding() {
        // The cast relies on mHeaderBinding having been inflated from header_traver_passenger, the
        // layout set above.
        return (HeaderTraverPassengerBinding) mHeaderBinding;
    }

    @Override
    public int setFooterResId() {
        return R.layout.layout_defalut;
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        // Refresh and load-more are both off here; reloading goes through errorRefresh instead.
        return false;
    }

    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // 列表顶部留出间距
        setMargins(mListBinding.layoutContent.recyclerView, 0, 30, 0, 0);
    }

    @Override
    public PassengerAdapter getAdapter() {
        // The cast holds because setRecyclerViewAdapter creates a PassengerAdapter.
        return (PassengerAdapter) mAdapter;
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new PassengerAdapter(getmActivity());
    }

    protected PassengerPresenter createPresenter() {
        return new PassengerPresenter(mListBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // init runs after the title is set, and it may finish the activity when no execution was
        // passed.
        setActionBarBean(R.string.title_execution_passenger);
        // 初始化数据
        ((PassengerPresenter) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View v) {
        // The base retry runs first, then the passenger list is requested again.
        super.errorRefresh(v);
        // 错误重试 刷新
        ((PassengerPresenter) getmViewModel()).loadExecution();
    }

    @Override
    public TraverExecutionBean getExecutionBean() {
        // Returns null when the intent has no "bundle" extra, for example when the activity was
        // opened without going through start.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        return bundle == null ? null : bundle.getParcelable(TraverExecutionBean.class.getName());
    }

    public static void start(Activity activity,
                             TraverExecutionBean bean) {
        Intent intent = new Intent(activity, TraverPassengerActivity.class);
        Bundle bundle = new Bundle();
        // The key is the bean's fully qualified class name, the same key getExecutionBean reads.
        bundle.putParcelable(TraverExecutionBean.class.getName(), bean);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then the presenter passes it on to
        // PermissionUtils.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((PassengerPresenter) getmViewModel()).handlePermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Grant and denial callbacks are forwarded unchanged to the presenter's handle methods.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((PassengerPresenter) getmViewModel()).handlePermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((PassengerPresenter) getmViewModel()).handlePermissionsDenied(requestCode, perms);
    }
}
