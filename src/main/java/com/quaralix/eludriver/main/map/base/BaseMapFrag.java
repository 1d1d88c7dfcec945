/*
 * Base fragment that shows a map beneath a subclass content layout and runs location for it.
 * onCreateView inflates the map shell and adds the subclass layout to its content container;
 * onActivityCreated then sets up the map, marks the fragment prepared, creates the view model and
 * calls onFragStart and lazyLoad in that order. When the map loads it centres on the cached
 * position, asks for location permission and registers the marker with DriverStatusManager.
 * Request codes 1119 and 1120 select a single or a continuous location client, whose listeners
 * cache fixes in LocationHolder and pass them to the onSingleLocation and onContinueLocation
 * hooks. Lifecycle calls are forwarded to the map view, and onDestroy releases the view model,
 * clients and marker.
 */
package com.quaralix.eludriver.main.map.base;

import android.Manifest;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragBaseMapBinding;
import com.quaralix.eludriver.manager.DriverStatusManager;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.fragment.BaseMvvmFragment;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.SnackbarUtils2;
import com.zalnonix.utils.permission.PermissionUtils;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseMapFrag<AV extends ViewDataBinding, VM extends BasePresenter>
        extends BaseMvvmFragment
        implements BaseMapFragView {
    /**
     * Shell binding holding the map view, the locate button and the rlContent container; nulled in
     * onDestroy.
     */
    public FragBaseMapBinding binding;
    /**
     * Subclass layout named by setContentResId, placed inside rlContent.
     */
    protected AV contentBinding;
    protected VM viewModel;
    protected AMap aMap;

    /**
     * Kept so each grant passes the current client back to MapUtils and onDestroy can stop and
     * destroy it.
     */
    protected AMapLocationClient singleLocationClient;
    protected AMapLocationClient continueLocationClient;

    /**
     * Shared by locateCurrent and singleLocationListener; each addLocationMarker result replaces
     * it, and onDestroy destroys it.
     */
    protected Marker locationMarker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_base_map, container, false);
        // A recreated view gets its own map and listeners in initMap; the marker of the previous
        // map is dropped.
        aMap = null;
        locationMarker = null;
        // Inflated with no parent so it can take MATCH_PARENT relative-layout params before being
        // added to rlContent; if no binding or root results, nothing is added.
        contentBinding = DataBindingUtil.inflate(inflater, setContentResId(), null, false);
        if (contentBinding != null && contentBinding.getRoot() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            contentBinding.getRoot().setLayoutParams(params);
            binding.rlContent.addView(contentBinding.getRoot());
        }

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Here showContent is empty, so this call only matters to subclasses that override it.
        showContent(1);
        initMap(savedInstanceState);
        // The order matters to subclasses: the map exists before createViewModel, and the view
        // model exists before onFragStart and lazyLoad.
        isPrepared = true;
        viewModel = createViewModel();
        onFragStart(savedInstanceState);
        lazyLoad();
    }

    ///////////////////////////////专门用于初始化地图的方法///////////////////////////////

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // Setup runs once per view.
        if (aMap == null) {
            if (binding.mapView != null) {
                binding.mapView.onCreate(savedInstanceState);
                aMap = binding.mapView.getMap();
            }
            // With no map the user gets a tip, and no gesture settings, load listener or
            // locate-button click are installed.
            if (aMap == null) {
                showTip("地图加载失败，请退出重试");
            } else {
                UiSettings uiSettings = aMap.getUiSettings();
                uiSettings.setRotateGesturesEnabled(false);
                uiSettings.setTiltGesturesEnabled(false);
                uiSettings.setZoomControlsEnabled(false);

                MapUtils.animateCamera(aMap, 17.0F);

                // Location work waits for the load callback, so the camera and marker calls in
                // locateCurrent run on a loaded map.
                aMap.setOnMapLoadedListener(() -> locateCurrent());

                // SafeClickListener routes the locate button to onLocBtnClick, which subclasses
                // may override.
                binding.ivLoc.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        onLocBtnClick(view);
                    }
                });
            }

        }
    }

    /**
     * 定位到当前，在地图加载完成后自动定位
     */
    private void locateCurrent() {
        // Camera to the cached position, single-location request with code 1119, marker at that
        // same position, then the sensor listener is registered and the marker handed to
        // DriverStatusManager.
        MapUtils.animateCamera(aMap, LocationHolder.getInstance().curLatLng());
        requestLocationPermission(true);
        locationMarker = MapUtils.addLocationMarker(getmActivity(), aMap, locationMarker,
                LocationHolder.getInstance().curLatLng());
        DriverStatusManager.getInstance().registerSensorListener();
        DriverStatusManager.getInstance().setCurrentMarker(locationMarker);
    }

    //////////////////////////////////定位相关//////////////////////////////////////////////

    /**
     * 点击定位按钮之后执行的方法，默认执行定位操作，之类可重写
     */
    @Override
    public void onLocBtnClick(View view) {
        requestLocationPermission(true);
    }

    protected AMapLocationListener singleLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.i("onLocationChanged: " + aMapLocation);
            // A null result reports error code 0 to onSingleLocationError; a real failure first
            // shows its code and message, then passes that code.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                int errorCode = 0;
                if (aMapLocation != null) {
                    errorCode = aMapLocation.getErrorCode();
                    showTip("定位失败," + aMapLocation.getErrorCode() + ": "
                            + aMapLocation.getErrorInfo());
                }
                onSingleLocationError(errorCode);
                return;
            }

            // Cached before the camera moves and before onSingleLocation runs, so the hook sees
            // LocationHolder already updated.
            LocationHolder.getInstance().setmLocation(aMapLocation);

            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            MapUtils.animateCamera(aMap, latLng);

            locationMarker = MapUtils.addLocationMarker(getmActivity(), aMap, locationMarker,
                    latLng);

            onSingleLocation(aMapLocation);
        }
    };

    /**
     * 单次定位失败
     */
    protected void onSingleLocationError(int errorCode) {

    }

    /**
     * Continuous fixes leave the camera and marker alone; handleLocation only caches them and
     * calls the hooks.
     */
    protected AMapLocationListener continueLocationListener = aMapLocation -> {
        handleLocation(aMapLocation);
    };


    private void handleLocation(AMapLocation aMapLocation) {
        // Same rule as the single listener but with no tip: a null fix calls onLocationFailed(0),
        // a fix with a non-zero code passes that code.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            int errorCode = 0;
            if (aMapLocation != null) {
                errorCode = aMapLocation.getErrorCode();
            }
            onLocationFailed(errorCode);
            return;
        }
        LocationHolder.getInstance().setmLocation(aMapLocation);
        onContinueLocation(aMapLocation);
    }

    /**
     * 定位失败
     */
    protected void onLocationFailed(int errorCode) {

    }

    @Override
    public void requestLocationPermission(boolean isSingle) {
        // Both branches ask for fine location; only the request code differs, and
        // onPermissionsGranted uses it to pick single (1119) or continuous (1120) location.
        if (isSingle) {
            PermissionUtils.requestPermissions(getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    android.R.string.ok, R.string.cancel, 1119,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            PermissionUtils.requestPermissions(getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    android.R.string.ok, R.string.cancel, 1120,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the raw permission result to PermissionUtils together with this fragment.
        PermissionUtils.onRequestPermissionsResult(
                requestCode, permissions, grantResults, getFragment());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsGranted: ");
        if (requestCode == 1119) {
            // Each start call receives the current client and its result replaces the field that
            // onDestroy later stops.
            singleLocationClient = MapUtils.startSingleLocation(getmActivity(),
                    singleLocationClient, singleLocationListener);
        } else if (requestCode == 1120) {
            continueLocationClient = MapUtils.startContinueLocation(getmActivity(),
                    continueLocationClient, continueLocationListener);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsDenied: ");
        // A denial under either code leads to the never-ask-again check, whose settings button
        // runs onSettingsClick; other codes are ignored.
        if (requestCode == 1119 || requestCode == 1120) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting, android.R.string.cancel,
                    (dialog, which) -> onSettingsClick(dialog, which),
                    perms);
        }
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // Choosing the settings button finishes the host activity.
        getmActivity().finish();
    }

    public VM getmViewModel() {
        return viewModel;
    }

    public AV getmContentBinding() {
        return contentBinding;
    }

    @Override
    public AMap getAMap() {
        return aMap;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public FragmentActivity getmActivity() {
        return getActivity();
    }

    @Override
    public FragmentManager getmChildFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void showTip(String tip) {
        SnackbarUtils2.LongSnackbar(binding.rlContent, tip).show();
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showLong(toast);
    }

    /**
     * With isShow true, type 0 shows progress, 1 calls showContent(0), and any other value does
     * nothing. With isShow false, progress is hidden and showContent(1) is called.
     */
    @Override
    public void showProgress(boolean isShow, int type) {
        if (isShow) {
            switch (type) {
                case 0:
                    BaseMapFrag.this.showProgress(true);
                    break;
                case 1:
                    showContent(0);
                    break;
                default:
                    break;
            }
        } else {
            BaseMapFrag.this.showProgress(false);
            showContent(1);
        }
    }

    @Override
    public void errorRefresh(View view) {

    }

    @Override
    public void noAuth() {

    }

    @Override
    public void onNetChange(boolean isNetConnect) {
        showNetState(binding.rlContent, isNetConnect);
    }

    @Override
    public void showContent(int msg) {

    }

    /**
     * Called once per onActivityCreated, after initMap, and stored in viewModel.
     */
    protected abstract VM createViewModel();

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume, pause, save and destroy calls forwarded to it.
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view write its state into the bundle that initMap later passes to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //通过反射清空 mChildFragmentManager
        try {
            // Clears the framework's private child fragment manager field by reflection after
            // detach; a missing or inaccessible field is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed before binding is cleared, since the binding is the only path
        // to it here.
        binding.mapView.onDestroy();
        binding = null;
        // The view model is unbound and dropped, so a second onDestroy would skip this block.
        if (viewModel != null) {
            viewModel.unBind();
            viewModel = null;
        }
        //销毁地图
        aMap = null;

        // Clients are stopped through MapUtils before onDestroy is called on each non-null one.
        MapUtils.stopSingleLocation(singleLocationClient);
        MapUtils.stopContinueLocation(continueLocationClient);
        if (singleLocationClient != null) singleLocationClient.onDestroy();
        if (continueLocationClient != null) continueLocationClient.onDestroy();

        // Destroyed after the location clients, whose listeners update this marker, have been
        // stopped.
        if (locationMarker != null) {
            locationMarker.destroy();
        }
    }
}
