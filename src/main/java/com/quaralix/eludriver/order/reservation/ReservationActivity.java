/*
 * Screen listing reservation orders in a RecyclerView, with pull-to-refresh and load-more turned
 * off. The base list activity asks it for a layout manager, an adapter and a presenter.
 * onActivityStart sets the title and calls the presenter's init, which wires item clicks and loads
 * the list. A retry after an error reloads the list. Permission results and the granted and denied
 * callbacks are forwarded to the presenter, which handles the call-phone permission.
 */
package com.quaralix.eludriver.order.reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaralix.eludriver.R;
import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

/**
 * @des 预约订单
 */


public class ReservationActivity extends BaseListActivity implements ReservationView {
    @Override
    protected BasePresenter initListViewModel() {
        // This presenter is what getmViewModel later returns, so the casts to ReservationPresenter
        // below rely on this method.
        return createPresenter();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ReservationAdapter();
    }

    @Override
    public ReservationAdapter getAdapter() {
        // mAdapter is the instance made in setRecyclerViewAdapter, which is why the cast holds.
        return (ReservationAdapter) mAdapter;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    protected ReservationPresenter createPresenter() {
        // The presenter uses the list binding's layoutContent as the anchor for its snackbar.
        return new ReservationPresenter(mListBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_reservation);
        ((ReservationPresenter) getmViewModel()).init();
    }

    @Override
    public void errorRefresh(View view) {
        // super handles the error view first, then the list is requested again.
        super.errorRefresh(view);
        ((ReservationPresenter) getmViewModel()).loadReservations();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReservationActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((ReservationPresenter) getmViewModel()).handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        ((ReservationPresenter) getmViewModel()).handlePermissionsGranted(requestCode, list);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ((ReservationPresenter) getmViewModel()).handlePermissionsDenied(requestCode, list);
    }

}
