/*
 * Hosts the add-car screen: it builds an AddCarViewModel over the data-bound layout and routes
 * toolbar, retry, activity-result, permission and photo callbacks to it. The car to show arrives
 * as a CarManagerBean packed by start and read back by getCarManagerBean. Photo picking goes
 * through a TakePhoto proxy built lazily in getTakePhoto, whose permission check remembers a call
 * that must wait for the user. onRequestPermissionsResult later hands that remembered call to
 * PermissionManager. TakePhoto receives onCreate, onSaveInstanceState and onActivityResult before
 * the superclass does.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreAddCarBinding;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.menumore.bean.CarBrandBean;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;
import com.quaralix.eludriver.menumore.bean.CarModelBean;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.takephoto.app.TakePhoto;
import com.zalnonix.utils.takephoto.app.TakePhotoImpl;
import com.zalnonix.utils.takephoto.model.ContextWrap;
import com.zalnonix.utils.takephoto.model.InvokeParam;
import com.zalnonix.utils.takephoto.model.TakeResult;
import com.zalnonix.utils.takephoto.permission.PermissionManager;
import com.zalnonix.utils.takephoto.permission.TakePhotoInvocationHandler;

public class AddCarActivity extends BaseActivity implements AddCarView {

    /**
     * Built on the first getTakePhoto call and reused afterwards; lifecycle methods reach it only
     * through getTakePhoto, so it exists even when onCreate runs first.
     */
    private TakePhoto takePhoto;
    /**
     * Holds the last invocation for which checkPermission returned WAIT, and is given to
     * PermissionManager.handlePermissionsResult when the permission answer arrives.
     */
    private InvokeParam pendingPermissionRequest;

    @Override
    protected BasePresenter initViewModel() {
        return createAddCarViewModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_add_car;
    }

    /**
     * Casts mBinding to ActivityMoreAddCarBinding, so the layout from getLayoutId must produce
     * that binding; a subclass may override this to supply another view model.
     */
    protected AddCarViewModel createAddCarViewModel() {
        return new AddCarViewModel(((ActivityMoreAddCarBinding) mBinding),
                this);
    }

    @Override
    public void onActivityStart(Bundle bundle) {
        // The third argument is the right-hand confirm text, whose tap reaches onRightTextClick
        // and so saveCar; initData runs only after the action bar is set.
        setActionBarBean(new ActionBarBean(ColorUtils.getString(this, R.string.title_menu_more_add_car),
                ColorUtils.getDrawable(this, R.drawable.ic_back_white),
                ColorUtils.getString(this, R.string.confirm), null));
        ((AddCarViewModel) getmViewModel()).initData();
    }

    @Override
    public void errorRefresh(View view) {
        // After the base retry handling, only the car types are loaded again, not the whole
        // initData sequence.
        super.errorRefresh(view);
        ((AddCarViewModel) getmViewModel()).loadCarTypes();
    }

    @Override
    public CarManagerBean getCarManagerBean() {
        // Any failure, such as an intent without the "bundle" extra, is swallowed and yields null,
        // so callers must treat null as no car passed in.
        CarManagerBean bean = null;
        try {
            bean = (CarManagerBean) getIntent().getBundleExtra("bundle").getSerializable(CarManagerBean.class.getName());
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * Stores the bean under its class name inside a Bundle kept as the "bundle" extra, the exact
     * keys getCarManagerBean reads; the outcome returns to the caller's onActivityResult with
     * requestCode.
     */
    public static void start(Activity activity, CarManagerBean bean, int requestCode) {
        Intent intent = new Intent(activity, AddCarActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CarManagerBean.class.getName(), bean);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        ((AddCarViewModel) getmViewModel()).saveCar();
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Wraps a TakePhotoImpl in a proxy so each call first goes through checkPermission; this
        // activity is passed as both the context and the result listener.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(invokeParam -> checkPermission(invokeParam)).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private PermissionManager.PermissionType checkPermission(InvokeParam invokeParam) {
        PermissionManager.PermissionType status = PermissionManager.checkPermission(ContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT status is remembered, so the call can be picked up again once the system
        // permission answer comes in.
        if (PermissionManager.PermissionType.WAIT.equals(status)) {
            pendingPermissionRequest = invokeParam;
        }
        return status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores TakePhoto state from savedInstanceState before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first; the branches below act only on RESULT_OK and read the
        // chosen item from an extra keyed by its class name, e.g. requestCode 1119 gives a
        // CarBrandBean passed to onBrandSelected.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1116) {
                AMapCityEntity cityEntity = (AMapCityEntity) data.getSerializableExtra(AMapCityEntity.class.getName());
                ((AddCarViewModel) getmViewModel()).onCitySelected(cityEntity);
            } else if (requestCode == 1119) {
                CarBrandBean carBrand = (CarBrandBean) data.getSerializableExtra(CarBrandBean.class.getName());
                ((AddCarViewModel) getmViewModel()).onBrandSelected(carBrand);
            } else if (requestCode == 1120) {
                CarModelBean carModel = (CarModelBean) data.getSerializableExtra(CarModelBean.class.getName());
                ((AddCarViewModel) getmViewModel()).onModelSelected(carModel);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 系统相关
        PermissionManager.PermissionType status = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Gives the result status and the remembered TakePhoto invocation to PermissionManager;
        // the view model then receives the raw result for its own permission requests.
        PermissionManager.handlePermissionsResult(this, status, pendingPermissionRequest, this);

        // 其他特定业务
        ((AddCarViewModel) getmViewModel()).handlePermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    public void takeSuccess(TakeResult result) {
        ((AddCarViewModel) getmViewModel()).onImageSelected(result);
    }

    @Override
    public void takeFail(TakeResult result, String msg) {
        // Failure and cancel only show a tip and do not notify the view model.
        showTip(msg);
    }

    @Override
    public void takeCancel() {
        showTip("取消获取图片");
    }
}
