/*
 * Hosts the ride-share hall screen. The base activity gets its presenter through createPresenter,
 * and onActivityStart sets the title and initializes that presenter. Place-search results for the
 * trip's two ends come back through onActivityResult and are passed to the presenter with their
 * request code.
 */
package com.quaralix.eludriver.traver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.TraverBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;

/**
 * 顺风车大厅：市内、城际顺风车列表及专线
 */
public class TraverActivity extends BaseActivity<TraverBinding, BaseView, TraverActivityPresenter> {
    @Override
    protected BasePresenter initViewModel() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traver;
    }

    /**
     * Subclasses can override this to supply a different presenter, and initViewModel returns
     * whatever it builds.
     */
    protected TraverActivityPresenter createPresenter() {
        return new TraverActivityPresenter(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("顺风车");
        getmViewModel().init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1114、1115：搜索对话框的起点、终点
        if (resultCode == RESULT_OK && data != null && (requestCode == 1114 || requestCode == 1115)) {
            // Read under the PoiItem class's full name. If that extra is absent, null is passed on
            // unchanged.
            PoiItem poiItem = data.getParcelableExtra(PoiItem.class.getName());
            getmViewModel().onSearchAddressResult(requestCode, poiItem);
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TraverActivity.class);
        // Opens the hall with no extras.
        activity.startActivity(intent);
    }
}
