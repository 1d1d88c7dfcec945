/*
 * Drives the main map fragment's map: it sets up the map from the view binding, places a location
 * marker, and keeps the position label, camera and marker in step with location fixes. Control
 * starts in initMap, and once the map reports loaded, onMapLoaded centres on the cached position,
 * asks for fine-location permission and hands the marker to DriverStatusManager. A grant with
 * request code 1112 starts a single location client whose listener stores the fix in
 * LocationHolder and updates label, camera and marker. Fixes posted through Messenger under token
 * 1201 take the same display path via onLocationUpdate, and unBind releases the map reference and
 * the clients.
 */
package com.quaralix.eludriver.main.map;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragMainMapBinding;
import com.quaralix.eludriver.manager.DriverStatusManager;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapViewModel extends BasePresenter<FragMainMapBinding, MapFragContract> {
    /**
     * Set in initMap from the binding's map view and cleared in unBind; every camera and marker
     * call in this class goes through it.
     */
    AMap map;
    //单次定位
    private AMapLocationClient locationClient;
    //连续定位
    private AMapLocationClient continueLocationClient;

    /**
     * Shared by onMapLoaded, the listener and onLocationUpdate: each addLocationMarker call
     * receives the current marker and its return value replaces this field.
     */
    Marker locationMarker;

    /**
     * Bound command that reruns the permission request, so a grant starts another single fix.
     */
    public ReplyCommand locationCommand = new ReplyCommand(() -> requestLocationPermission());

    private ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 3);

    //定位监听
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.i("onLocationChanged: " + aMapLocation);
            // A null result or a non-zero error code ends the callback without touching
            // LocationHolder or the map; only a non-null failure shows its code and message.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                if (aMapLocation != null) {
                    getmView().showTip("定位失败," + aMapLocation.getErrorCode() + ": "
                            + aMapLocation.getErrorInfo());
                }
                return;
            }
            // The fix is cached before the display updates, so later LocationHolder reads see this
            // position.
            LocationHolder.getInstance().setmLocation(aMapLocation);
            getmBinding().stvPosition.setCenterString(getLocationText(aMapLocation));
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            MapUtils.animateCamera(map, latLng);

            locationMarker = MapUtils.addLocationMarker(getmView().getmActivity(), map, locationMarker,
                    latLng);
        }
    };

    AMapLocationListener logListener = aMapLocation -> logLocation(aMapLocation);

    MapViewModel(FragMainMapBinding binding, MapFragContract contract) {
        super(binding, contract);
    }

    @Override
    protected void bindListeners() {
        // Tapping the position label posts the message below rather than starting a new fix.
        getmBinding().stvPosition.setOnClickListener(view -> sendRefreshMsg(view));
    }

    private static void sendRefreshMsg(View view) {
        // Token 1207 carries no payload: the main screen toggles (here: hides) the map.
        Messenger.getDefault().sendNoMsg(1207);
    }

    /**
     * Must run before any other map use, because map is only assigned here; the saved state is
     * passed to the map view's onCreate.
     */
    void initMap(Bundle savedInstanceState) {
        if (getmBinding().mapView != null) {
            getmBinding().mapView.onCreate(savedInstanceState);
            map = getmBinding().mapView.getMap();
        }
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        // Zoom is set to 17 up front; the camera is moved to a position only once the map has
        // loaded.
        MapUtils.animateCamera(map, 17.0F);

        // Centring, the permission request and the marker wait for the load callback.
        map.setOnMapLoadedListener(()->onMapLoaded());

        //收到地图位置更新的广播
        Messenger.getDefault().register(getmView().getmActivity(), 1201,
                AMapLocation.class, (aMapLocation) -> onLocationUpdate(aMapLocation));
    }

    /**
     * 地图加载完成后定位到当前位置
     */
    final void onMapLoaded() {
        // Centres on whatever LocationHolder already holds; a granted permission may then yield a
        // single fix that moves the camera again.
        MapUtils.animateCamera(map, LocationHolder.getInstance().curLatLng());
        requestLocationPermission();

        locationMarker = MapUtils.addLocationMarker(getmView().getmActivity(), map, locationMarker,
                LocationHolder.getInstance().curLatLng());
        // The sensor listener is registered and the marker handed over after the marker is built,
        // so DriverStatusManager gets the marker just created.
        DriverStatusManager.getInstance().registerSensorListener();
        DriverStatusManager.getInstance().setCurrentMarker(locationMarker);
    }

    /**
     * Display path for fixes broadcast under token 1201; unlike locationListener it does not write
     * LocationHolder and reads the coordinates without an error-code check.
     */
    final void onLocationUpdate(AMapLocation amapLocation) {
        LogUtils.i("MapFragViewModel  aMapLocation: " + amapLocation+"-----------------------------");
        getmBinding().stvPosition.setCenterString(getLocationText(amapLocation));
        LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

        MapUtils.animateCamera(map, latLng);

        locationMarker = MapUtils.addLocationMarker(getmView().getmActivity(), map, locationMarker,
                latLng);
    }

    static void logLocation(AMapLocation aMapLocation) {
        LogUtils.i("mLocationContinueListener");
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    }

    /**
     * Request code 1112 ties this request to handlePermissionsGranted and handlePermissionsDenied,
     * which ignore any other code.
     */
    final void requestLocationPermission() {
        PermissionUtils.requestPermissions(getmView().getFragment(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok, R.string.cancel, 1112,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    void handlePermissionsResult(int requestCode, @NonNull String[] permissions,
                                 @NonNull int[] grantResults) {
        LogUtils.i();
        PermissionUtils.onRequestPermissionsResult(
                requestCode, permissions, grantResults, getmView().getFragment());
    }

    void handlePermissionsGranted(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsGranted: ");
        if (requestCode == 1112) {
            // The returned client is stored so the next grant passes it back in and unBind can
            // stop and destroy it.
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, locationListener);
        }
    }

    void handlePermissionsDenied(int requestCode, List<String> perms) {
        LogUtils.i("onPermissionsDenied: ");
        if (requestCode == 1112) {
            // Only for request code 1112; the dialog's settings button is wired to
            // onSettingsClick.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting, android.R.string.cancel,
                    (dialog, which) -> onSettingsClick(dialog, which),
                    perms);
        }
    }

    private void onSettingsClick(DialogInterface dialog, int which) {
        // Choosing the settings button finishes the host activity; the dialog and which arguments
        // are not used.
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        super.unBind();
        //销毁地图
        map = null;
        // Stopped before destroyed, then nulled so the next startSingleLocation call receives
        // null.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (continueLocationClient != null) {
            continueLocationClient.stopLocation();
            continueLocationClient.onDestroy();
        }


    }

    /**
     * Prefers the POI name, then the address without district; for example an empty POI name with
     * a non-empty street gives the street text, while a null fix or both empty keeps the
     * placeholder.
     */
    private String getLocationText(AMapLocation amapLocation) {
        String locationText = "正在获取定位...";
        if (amapLocation != null) {
            String poiName = amapLocation.getPoiName();
            String street = StringHelper.addrWithoutDistrict(amapLocation);
            if (EmptyUtils.isNotEmpty(poiName)) {
                locationText = "当前地址：" + poiName;
            } else if (EmptyUtils.isNotEmpty(street)) {
                locationText = "当前地址：" + street;
            }
        }
        return locationText;
    }
}
