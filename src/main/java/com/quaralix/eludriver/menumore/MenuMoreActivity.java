/*
 * Grid screen of "more" menu icons, three per row, with refresh and load-more turned off. It
 * creates MenuMoreViewModel, whose init fills the adapter and handles taps. It forwards the system
 * permission result and the granted and denied callbacks to that view model, which is how the
 * call-company item gets the phone permission.
 */
package com.quaralix.eludriver.menumore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quaralix.eludriver.R;
import com.zalnonix.ui.activity.BaseListActivity;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

public class MenuMoreActivity extends BaseListActivity implements MenuMoreActivityView{
    @Override
    protected BasePresenter initListViewModel() {
        return createViewModel();
    }

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        // Three columns, so the nine icons set by MenuMoreViewModel.init fill three rows.
        return new GridLayoutManager(getmActivity(),3);
    }

    @Override
    public boolean setRecyclerRefreshEnable() {
        return false;
    }

    @Override
    public boolean setRecyclerLoadMoreEnable() {
        return false;
    }

    @Override
    public BaseRecyclerViewAdapter setRecyclerViewAdapter() {
        return new MenuMoreAdapter(getmActivity());
    }

    @Override
    public MenuMoreAdapter getAdapter() {
        // The cast holds as long as mAdapter is the adapter built by setRecyclerViewAdapter.
        return (MenuMoreAdapter) mAdapter;
    }

    protected MenuMoreViewModel createViewModel(){
        return new MenuMoreViewModel(mListBinding,this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean(R.string.title_menu_more);
        ((MenuMoreViewModel) getmViewModel()).init();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, MenuMoreActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first; the view model then passes the raw result and this activity to
        // PermissionUtils.onRequestPermissionsResult.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MenuMoreViewModel) getmViewModel()).onPermissionResult(requestCode,permissions,grantResults);
    }

    /**
     * In the view model, only request code 1118, the code used for the phone permission, leads to
     * any action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ((MenuMoreViewModel) getmViewModel()).onPermissionsGranted(requestCode,perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ((MenuMoreViewModel) getmViewModel()).onPermissionsDenied(requestCode,perms);
    }
}
