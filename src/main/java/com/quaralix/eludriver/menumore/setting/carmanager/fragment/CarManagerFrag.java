/*
 * Car management screen: one non-paged list of the driver's cars with a toggleable delete mode. On
 * start it subscribes to Messenger token 1209 to toggle delete mode, then has the presenter wire
 * item clicks. The first lazy load, an error retry and refreshCarList all reload through
 * CarManagerPresenter.loadCars. The subscription is registered against the activity and dropped in
 * the presenter's unBind.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.zalnonix.ui.adapter.BaseRecyclerViewAdapter;
import com.zalnonix.ui.fragment.BaseListFragFragment;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.messenger.Messenger;

/**
 * 车辆管理Frag
 */
public class CarManagerFrag extends BaseListFragFragment<CarManagerPresenter> implements CarManagerView {

    @Override
    public RecyclerView.LayoutManager setRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getmActivity());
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
        return new CarManagerAdapter();
    }

    @Override
    public CarManagerAdapter getAdapter() {
        return (CarManagerAdapter) mAdapter;
    }

    @Override
    public CarManagerPresenter setmViewModel() {
        return new CarManagerPresenter(mBinding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceStatue) {
        // Any message on token 1209 flips the mode; the Boolean payload is not used.
        Messenger.getDefault().register(getmActivity(), 1209, Boolean.class, aBoolean -> toggleDeleteMode(aBoolean));
        getmViewModel().init();
    }

    final void toggleDeleteMode(Boolean aBoolean) {
        // With no cars, only a tip is shown and the flag is unchanged. Otherwise the flag flips on
        // each message, and a hint is shown when entering delete mode.
        if (EmptyUtils.isEmpty(getAdapter().getData())) {
            //暂无车辆可删除
            showTip("暂无车辆可删除");
        } else {
            if (!getAdapter().isShowDel()) {
                //点击按钮确认删除
                showTip("点击按钮确认删除");
            }
            getAdapter().setShowDel(!getAdapter().isShowDel());
        }
    }

    public void refreshCarList() {
        getmViewModel().loadCars();
    }

    @Override
    public void errorRefresh(View view) {
        super.errorRefresh(view);
        // Retrying after an error reloads the whole list, since there is no paging state to keep.
        getmViewModel().loadCars();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (canNotLoad()) {
            LogUtils.i("canNotLoad");
        } else {
            getmViewModel().loadCars();
            isPrepared = false;
        }
    }
}
