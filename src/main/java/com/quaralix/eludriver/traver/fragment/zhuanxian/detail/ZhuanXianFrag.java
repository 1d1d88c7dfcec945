/*
 * One list page of the pager, tied to a single record type that newInstance stores in the
 * arguments and onFragStart reads back. Refresh, load-more, the lazy first load and the error
 * retry each ask the view model to load the current page for that record type at the last known
 * location. Permission results are handed on to the view model, which owns the location request.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;

import java.util.List;

public class ZhuanXianFrag extends BaseListFragFragment<ZhuanXianViewModel> implements ZhuanXianListView{
    /**
     * Read from the arguments in onFragStart and stays zero until then.
     */
    private int recordType;
    @Override public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
    }

    @Override public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new ZhuanXianAdapter(getmActivity());
    }

    @Override public ZhuanXianAdapter getAdapter() {
        return (ZhuanXianAdapter) mAdapter;
    }

    @Override public boolean setRecyclerRefreshEnable() {
        return true;
    }

    /**
     * The base handler runs first, so getPage sees any page change it makes before the request is
     * built.
     */
    @Override public void onRecyclerRefresh() {
        super.onRecyclerRefresh();
        getmViewModel().loadList(getPage(),getPageSize(),getRecordType(),getmViewModel().getLastLocation(),null);
    }

    @Override public void onRecyclerLoadMore() {
        super.onRecyclerLoadMore();
        getmViewModel().loadList(getPage(),getPageSize(),getRecordType(),getmViewModel().getLastLocation(),null);
    }

    @Override public ZhuanXianViewModel setmViewModel() {
        return new ZhuanXianViewModel(mBinding,this);
    }

    /**
     * Arguments exist only when the fragment is built through newInstance. recordType is set
     * before init, so the location listener's first load uses it.
     */
    @Override public void onFragStart(Bundle bundle) {
        recordType = getArguments().getInt("recordType");
        getmViewModel().init();
    }

    /**
     * Arguments are kept by the framework when the fragment is re-created, so the record type
     * survives that.
     */
    public static ZhuanXianFrag newInstance(int recordType){
        Bundle bundle = new Bundle();
        ZhuanXianFrag zhuanXianFrag = new ZhuanXianFrag();
        bundle.putInt("recordType",recordType);
        zhuanXianFrag.setArguments(bundle);
        return zhuanXianFrag;
    }

    @Override public Fragment getFragment() {
        return this;
    }

    @Override public int getRecordType() {
        return recordType;
    }

    /**
     * Loads only while the base class reports no data loaded, so revisiting a page that has data
     * does not reload it. mFirstLoad is cleared after the request is sent.
     */
    @Override protected void lazyLoad() {
        super.lazyLoad();
        if (!isDataLoaded()) {
            showContent(0);
            getmViewModel().loadList(getPage(),getPageSize(),getRecordType(),getmViewModel().getLastLocation(),null);
            mFirstLoad = false;
        }
    }

    /**
     * Resets to page 1 so the reload's result replaces the list instead of being appended, as the
     * view model's success handler does for page 1.
     */
    @Override public void errorRefresh(View v) {
        super.errorRefresh(v);
        showContent(0);
        setPage(1);
        getmViewModel().loadList(getPage(),getPageSize(),getRecordType(),getmViewModel().getLastLocation(),null);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        // Passes the raw result through the view model to PermissionUtils, together with this
        // fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getmViewModel().handlePermissionResult(requestCode,permissions,grantResults);
    }

    /**
     * Both the granted and the denied outcome go to the view model, which acts only on its own
     * location request code.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        getmViewModel().handlePermissionGranted(requestCode,perms);
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        getmViewModel().handlePermissionDenied(requestCode,perms);
    }
}
