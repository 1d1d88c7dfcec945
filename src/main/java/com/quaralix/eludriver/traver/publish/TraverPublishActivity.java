/*
 * Hosts the trip-publishing screen. The base activity takes its presenter from initViewModel and
 * its layout from getLayoutId, then calls onActivityStart, which sets the title and runs the
 * presenter's init. Results from the city and address pickers, and every permission callback, are
 * passed to the presenter unchanged. The request code decides which apply method receives a picked
 * result.
 */
package com.quaralix.eludriver.traver.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityTraverPublishBinding;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.List;

/**
 * 发布行程。表单和逻辑在 TraverPublishPresenter，这里转发选择结果和权限回调。
 */
public class TraverPublishActivity
        extends BaseActivity<ActivityTraverPublishBinding, TraverPublishActivityView, TraverPublishPresenter>
        implements TraverPublishActivityView {

    @Override
    protected BasePresenter initViewModel() {
        // Goes through the protected createPresenter so a subclass can supply a different
        // presenter.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traver_publish;
    }

    protected TraverPublishPresenter createPresenter() {
        return new TraverPublishPresenter(mBinding, this);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("发布行程");
        // init runs after the title is set.
        getmViewModel().init();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TraverPublishActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1121/1122 起终点城市，1114/1115 起终点地址
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1121:
                    // Cities arrive as a Serializable extra keyed by AMapCityEntity's class name.
                    // Places arrive as a Parcelable extra keyed by PoiItem's class name.
                    getmViewModel().applyStartCity((AMapCityEntity) data.getSerializableExtra(AMapCityEntity.class.getName()));
                    break;
                case 1122:
                    getmViewModel().applyEndCity((AMapCityEntity) data.getSerializableExtra(AMapCityEntity.class.getName()));
                    break;
                case 1114:
                    getmViewModel().applyStartPoi((PoiItem) data.getParcelableExtra(PoiItem.class.getName()));
                    break;
                case 1115:
                    getmViewModel().applyEndPoi((PoiItem) data.getParcelableExtra(PoiItem.class.getName()));
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base activity handles the result first. The presenter then gets the same arrays to
        // match against its own request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getmViewModel().handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Grants and denials reach the activity through FcPermissionsCallbacks and are passed
        // straight to the presenter.
        getmViewModel().onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getmViewModel().onPermissionsDenied(requestCode, perms);
    }
}
