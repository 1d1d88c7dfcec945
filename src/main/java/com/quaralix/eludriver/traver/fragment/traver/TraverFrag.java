/*
 * Shows a paged list of travel records for one record type, taken from the "recordType" argument
 * that newInstance sets. The lazy first load, pull-to-refresh, load-more and error retry all call
 * the presenter's loadTraverList. Each call passes order type 1, the stored record type, the
 * presenter's last location and a null end city code. Results and state changes come back through
 * the TraverView methods. Permission results are forwarded to the presenter, which runs the
 * location request.
 */
package com.quaralix.eludriver.traver.fragment.traver;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;

import java.util.List;

public class TraverFrag extends BaseListFragFragment<TraverPresenter> implements TraverView {
    /**
     * Set in onFragStart from the fragment arguments and reported to the presenter through
     * getRecordType.
     */
    private int recordType;


    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new TraverAdapter(getmActivity());
    }

    @Override
    public TraverAdapter getAdapter() {
        return (TraverAdapter) mAdapter;
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return true;
    }

    @Override
    public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        // Clearing first is required: while search params are stored, loadTraverList runs the
        // stored search and ignores its other arguments.
        getmViewModel().clearSearchParams();
        // Order type is always 1 and the end city code always null here. With no known location, this
        // asks for location permission instead of loading.
        getmViewModel().loadTraverList(getPage(), getPageSize(), Integer.valueOf("1"), getRecordType(), getmViewModel().getLastLocation(), null);
    }

    @Override
    public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        // Active search params are kept here, so load-more continues paging the current search.
        getmViewModel().loadTraverList(getPage(), getPageSize(), Integer.valueOf("1"), getRecordType(), getmViewModel().getLastLocation(), null);
    }

    @Override
    public TraverPresenter setmViewModel() {
        return new TraverPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        // getArguments() must be non-null, which holds when the fragment is created through
        // newInstance.
        recordType = getArguments().getInt("recordType");
        // This may immediately request location permission if no location is stored yet.
        getmViewModel().bindListeners();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    public static TraverFrag newInstance(int recordType) {
        Bundle bundle = new Bundle();
        TraverFrag frag = new TraverFrag();
        bundle.putInt("recordType", recordType);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (!isDataLoaded()) {

            showContent(0);
            getmViewModel().loadTraverList(getPage(), getPageSize(), Integer.valueOf("1"), getRecordType(), getmViewModel().getLastLocation(), null);
            // The flag is cleared as soon as the request is sent, without waiting for its result.
            mFirstLoad = false;

        }


    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        showContent(0);
        // Retrying from page 1 makes the presenter replace the list instead of appending to it.
        setPage(1);
        getmViewModel().loadTraverList(getPage(), getPageSize(), Integer.valueOf("1"), getRecordType(), getmViewModel().getLastLocation(), null);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter hands the raw result to PermissionUtils, with this fragment as the target.
        getmViewModel().onPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        getmViewModel().onLocationPermissionGranted(requestCode, list);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        getmViewModel().onLocationPermissionDenied(requestCode, list);
    }
}
