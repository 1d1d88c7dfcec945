/*
 * Shows the passengers of one trip execution in a list under a summary header, with
 * pull-to-refresh and load-more both turned off. The trip bean arrives through start(), nested in
 * a bundle, and getExecutionBean() reads it back. The activity tells BaseListMoreActivity which
 * layouts, layout manager and adapter to use, and hands every action to
 * ZhuanXianPassengerPresenter. Those actions are startup, retry after an error, and permission
 * results. The presenter comes from initListViewModel() and is later cast back from
 * getmViewModel(), so both must keep returning that one type.
 */
package com.quaralix.eludriver.traver.execution.zhuanxian.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.HeaderZhuanxianPassengerBinding;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.zalnonix.ui.activity.BaseListMoreActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

public class ZhuanXianPassengerActivity extends BaseListMoreActivity implements ZhuanXianPassengerView {

    @Override
    protected BasePresenter initListViewModel() {
        // The base class stores whatever this returns, so the casts in onActivityStart,
        // errorRefresh and the permission callbacks work only while createPresenter() returns a
        // ZhuanXianPassengerPresenter.
        return createPresenter();
    }


    @Override
    public int setHeaderResId() {
        return R.layout.header_zhuanxian_passenger;
    }

    @Override
    public HeaderZhuanxianPassengerBinding getHeaderBinding() {
        // The binding is created from the layout named in setHeaderResId(), so changing that
        // layout changes which binding class this cast must name.
        return (HeaderZhuanxianPassengerBinding) mHeaderBinding;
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
        // With refresh turned off, the list is loaded by the presenter's init() and reloaded only
        // through errorRefresh().
        return false;
    }

    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ZhuanXianPassengerAdapter(getmActivity());
    }

    @Override
    public ZhuanXianPassengerAdapter getAdapter() {
        return (ZhuanXianPassengerAdapter) mAdapter;
    }


    protected ZhuanXianPassengerPresenter createPresenter() {
        // The presenter gets this activity as its view and reads the trip bean, the header binding
        // and the adapter back through that interface.
        return new ZhuanXianPassengerPresenter(mListBinding, this);
    }


    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        // The title is set before init(), because init() may finish the activity at once when no
        // trip bean was passed.
        setActionBarBean(R.string.title_execution_passenger);
        ((ZhuanXianPassengerPresenter) getmViewModel()).init();

    }


    @Override
    public void errorRefresh(View view) {
        // The base class first resets the error view, and then the presenter requests the
        // passenger list again.
        super.errorRefresh(view);
        ((ZhuanXianPassengerPresenter) getmViewModel()).loadPassengers();
    }

    @Override
    public ZhuanXianExecutionBean getExecutionBean() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Returns null when the intent has no "bundle" extra, and the presenter answers that by
        // showing a toast and closing the screen. The key is the bean's class name, which must
        // match start().
        return bundle != null ? (ZhuanXianExecutionBean) bundle.getParcelable(ZhuanXianExecutionBean.class.getName()) : null;
    }

    public static void start(Activity activity, ZhuanXianExecutionBean bean) {
        Intent intent = new Intent(activity, ZhuanXianPassengerActivity.class);
        Bundle bundle = new Bundle();
        // The bean is stored under its class name inside a nested bundle, which getExecutionBean()
        // unwraps with getBundleExtra("bundle").
        bundle.putParcelable(ZhuanXianExecutionBean.class.getName(), bean);
        intent.putExtra("bundle", bundle);
        activity.startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The presenter passes the raw result to PermissionUtils with this activity, which also
        // implements the granted and denied callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((ZhuanXianPassengerPresenter) getmViewModel()).handlePermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        ((ZhuanXianPassengerPresenter) getmViewModel()).handlePermissionsGranted(requestCode, list);
    }

    /**
     * Handing this to the presenter lets it react to a refused call-phone request.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ((ZhuanXianPassengerPresenter) getmViewModel()).handlePermissionsDenied(requestCode, list);
    }


}
