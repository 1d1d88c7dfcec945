/*
 * Hosts the order-creation screen: it draws a transparent action bar over a background image and
 * hands all order logic to CreateOrderViewModel. Callers open it with startForResult and read the
 * finished order from the activity result. Address-picker results and permission callbacks arrive
 * here and are passed on to the view model, which owns the order state.
 */
package com.quaralix.eludriver.main.createorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.CreateOrderBinding;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.image.ImageLoader;

import java.util.List;

public class CreateOrderActivity
        extends BaseActivity<CreateOrderBinding, CreateOrderActivityView, CreateOrderViewModel>
        implements CreateOrderActivityView {

    @Override
    protected BasePresenter initViewModel() { return createViewModel(); }
    @Override
    protected int getLayoutId() { return R.layout.activity_create_order; }
    /**
     * Passes the binding and this activity as the view; the view model calls back through it to
     * show tips and to reach the host activity.
     */
    protected CreateOrderViewModel createViewModel() { return new CreateOrderViewModel(mBinding, this); }

    @Override
    protected void initViews() {
        super.initViews();

        mBaseBinding.actionBar.actionBarLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.color_transparent));
        ImageLoader.showImageView(this,
                R.drawable.bg_activity_create_order,
                R.drawable.bg_activity_create_order,
                mBaseBinding.ivBackground);
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        this.setActionBarBean(R.string.title_create_order);
        // init binds the view model into the layout and fills the start point, either from the
        // cached location or by asking for location permission.
        getmViewModel().init();
    }

    public static void startForResult(@NonNull Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CreateOrderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; 1114 and 1115 are the request codes the view model passes
        // to ChooseAddressActivity for the start and end points.
        if(resultCode == RESULT_OK){
            PoiItem poiItem = data.getParcelableExtra(PoiItem.class.getName());
            if(requestCode == 1114){
                getmViewModel().onStartPoiSelected(poiItem);

            }else if(requestCode == 1115){
                getmViewModel().onEndPoiSelected(poiItem);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils receives this activity, which implements the granted and denied
        // callbacks below that forward to the view model.
        getmViewModel().handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        getmViewModel().handlePermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getmViewModel().handlePermissionsDenied(requestCode, perms);
    }
}
