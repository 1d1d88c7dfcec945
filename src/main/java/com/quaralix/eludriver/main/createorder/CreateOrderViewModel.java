/*
 * Holds the order being built and drives the whole create-order flow for CreateOrderActivity. The
 * start point comes from a cached location, a fresh single location fix or the address picker, and
 * the end point only from the picker. Each pick triggers a driving route search that stores the
 * trip time and distance. Submitting first asks for phone-state permission; once it is granted,
 * the phone and start point are checked, the outer IP is fetched asynchronously, device
 * identifiers are added and the order is returned as the activity result. unBind stops location
 * and clears orderParams, and the route and IP callbacks check for that before they write.
 */
package com.quaralix.eludriver.main.createorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.CreateOrderBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.bean.params.CreateOrderParams;
import com.quaralix.eludriver.main.chooseaddress.ChooseAddressActivity;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.util.StringHelper;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.DeviceUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.NetworkUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.List;

/**
 * 功能：
 * 第一步：获取起点、目的地、电话号，并校验
 * 第二步：申请并返回异步方法获取IP地址等信息
 */
public class CreateOrderViewModel
        extends BasePresenter<CreateOrderBinding, CreateOrderActivityView> {

    /**
     * Public and handed to the layout through setViewModel; it is the object returned in the
     * result Intent, and unBind sets it to null.
     */
    public CreateOrderParams orderParams = new CreateOrderParams();
    /**
     * Last location used for the start point; it is seeded from LocationHolder and replaced by
     * each successful fix.
     */
    private AMapLocation currentLocation;
    /**
     * Created through MapUtils.startSingleLocation once location permission is granted; unBind
     * stops and destroys it.
     */
    private AMapLocationClient locationClient;

    /**
     * Submit does not post directly: it requests phone-state permission, and the order continues
     * in handlePermissionsGranted under code 1116.
     */
    public ReplyCommand submitCommand = new ReplyCommand(this::onPhonePermissionClick);
    public ReplyCommand startAddressCommand = new ReplyCommand(this::onChooseStartAddress);
    public ReplyCommand endAddressCommand = new ReplyCommand(this::onChooseEndAddress);

    CreateOrderViewModel(CreateOrderBinding binding, CreateOrderActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);

        // Clears the name and the end text and area code so each visit starts without a
        // destination; the end coordinates are left as they are.
        resetOrderFields();
        loadCurrentLocation();
    }

    private void resetOrderFields(){
        orderParams.setName("");
        orderParams.setEnd("");
        orderParams.setEndAddress("");
    }

    private void loadCurrentLocation() {
        // Reuses the location cached by LocationHolder; a permission request and a new fix happen
        // only when nothing is cached.
        currentLocation = LocationHolder.getInstance().getmLocation();
        if (currentLocation != null) {
            // The start text joins the POI name and the address without its district using a dash,
            // and the area code goes into startAddress for the picker lookup.
            orderParams.setStart(currentLocation.getPoiName() + "-"
                    + StringHelper.addrWithoutDistrict(currentLocation));
            orderParams.setStartAddress(currentLocation.getAdCode());
            orderParams.setStartLatitude(currentLocation.getLatitude());
            orderParams.setStartLongitude(currentLocation.getLongitude());

        } else {
            requestLocationPermission();
        }
    }

    final void onPhonePermissionClick(){
        requestPhoneStatePermission();
    }

    final void onChooseStartAddress() {
        String adCode = null;
        // The stored area code is looked up in the local city table; when nothing is stored or no
        // row matches, the picker opens with a null code.
        if (EmptyUtils.isNotEmpty(orderParams.getStartAddress())) {
            AMapCityEntity entity = DriverDbManager.getInstance().getCityAMapCityEntity(orderParams.getStartAddress());
            if (EmptyUtils.isNotEmpty(entity)) {
                adCode = entity.getAdcode();
            }
        }
        // The pick comes back through CreateOrderActivity.onActivityResult, which routes code 1114
        // to onStartPoiSelected.
        ChooseAddressActivity.startForResult(getmView().getmActivity(), adCode, null, 1114);
    }

    final void onChooseEndAddress() {
        String adCode = null;
        if (EmptyUtils.isNotEmpty(orderParams.getEndAddress())) {
            AMapCityEntity entity = DriverDbManager.getInstance().getCityAMapCityEntity(orderParams.getEndAddress());
            if (EmptyUtils.isNotEmpty(entity)) {
                adCode = entity.getAdcode();
            }
        }
        // Same lookup as the start picker, but for the end address and code 1115, which is routed
        // to onEndPoiSelected.
        ChooseAddressActivity.startForResult(getmView().getmActivity(), adCode, null, 1115);
    }

    void onStartPoiSelected(PoiItem poiItem){
        if (poiItem != null) {
            // Title and snippet joined by a dash form the display text, the same shape used for
            // the cached start location.
            orderParams.setStart(poiItem.getTitle() + "-" + poiItem.getSnippet());
            orderParams.setStartAddress(poiItem.getAdCode());
            orderParams.setStartLatitude(poiItem.getLatLonPoint().getLatitude());
            orderParams.setStartLongitude(poiItem.getLatLonPoint().getLongitude());

            // Uses the stored coordinates of both ends, so the other end may still hold earlier or
            // unset values; calculateDriveRoute decides whether they are usable.
            calculateDriveRoute(
                    new LatLonPoint(orderParams.getStartLatitude(), orderParams.getStartLongitude()),
                    new LatLonPoint(orderParams.getEndLatitude(), orderParams.getEndLongitude()));
        } else {
            // A null pick only shows a tip, and the previous start values stay.
            getmView().showTip("未获取到数据");
        }

    }

    void onEndPoiSelected(PoiItem poiItem){
        if (poiItem != null) {
            orderParams.setEnd(poiItem.getTitle() + "-" +poiItem.getSnippet());
            orderParams.setEndAddress(poiItem.getAdCode());
            orderParams.setEndLatitude(poiItem.getLatLonPoint().getLatitude());
            orderParams.setEndLongitude(poiItem.getLatLonPoint().getLongitude());

            calculateDriveRoute(
                    new LatLonPoint(orderParams.getStartLatitude(), orderParams.getStartLongitude()),
                    new LatLonPoint(orderParams.getEndLatitude(), orderParams.getEndLongitude()));
        } else {
            getmView().showTip("未获取到数据");
        }
    }

    /**
     * 开始搜索路径规划方案
     */
    private void calculateDriveRoute(LatLonPoint start, LatLonPoint end) {
        // Returns silently when MapUtils rejects either point, leaving the stored time and
        // distance unchanged.
        if ( ! MapUtils.isValidLatLonPoint(start) || ! MapUtils.isValidLatLonPoint(end)) {
            return;
        }

        RouteSearch mRouteSearch = null;
        // Construction can throw AMapException; the exception is only printed, and the search is
        // skipped when no instance was made.
        try {
            mRouteSearch = new RouteSearch(getmView().getmActivity());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (mRouteSearch != null) {
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                    // Only the first returned path is used; a null result, a null path list or an
                    // empty list leaves the order untouched and shows no tip.
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                            int time = 0;
                            float distance = 0;
                            if (drivePath != null) {
                                // Duration is divided as a long, so minutes are truncated (1559
                                // gives 25). Distance is divided as a float, so 12500 gives 12.5.
                                time = (int) (drivePath.getDuration() / 60);
                                distance = drivePath.getDistance() / 1000;
                            }
                            // The search is asynchronous and unBind may already have nulled
                            // orderParams, so the callback stops here instead of writing to it.
                            if (orderParams == null) {
                                return;
                            }
                            orderParams.setTime(time);
                            orderParams.setDistance(distance);
                            getmView().showTip("全程约 " + distance + "km，耗时约 " + time + "分钟");
                        }
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
                }
            });

            // fromAndTo包含路径规划的起点和终点；驾车模式为 11，不设途经点、避让区域与避让道路
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);
        }
    }

    private void requestLocationPermission(){
        // Code 1119 ties this request to the location branches of handlePermissionsGranted and
        // handlePermissionsDenied.
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok, R.string.cancel,
                1119,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    private void requestPhoneStatePermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_read_phone_state),
                android.R.string.ok, R.string.cancel,
                1116, new String[]{"android.permission.READ_PHONE_STATE"});
    }

    void handlePermissionResult(int requestCode,
                                                             @NonNull String[] permissions,
                                                             @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    void handlePermissionsGranted(int requestCode,
                                                     List<String> perms) {
        if (requestCode == 1119) {
            // The current client is passed in and the returned one is stored, so unBind can stop
            // it later.
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient,
                    location -> onLocationChanged(location));
        } else if (requestCode == 1116) {
            // The checks run in order: phone format first, then a nonzero start coordinate. Either
            // failure shows a tip and stops before any IP request.
            if (!RegexUtils.isMobileSimple(orderParams.getPhone())) {
                getmView().showTip("请输入正确的手机号");
                return;
            }
            if (orderParams.getStartLatitude() == 0 || orderParams.getStartLongitude() == 0) {
                getmView().showTip("请输入起点");
                return;
            }
            // The outer IP arrives through a callback and is handed to postOrderIp to finish the
            // order.
            NetworkUtils.getOuterIpAddress(ipAddress -> postOrderIp(ipAddress));
        }
    }

    private void onLocationChanged(AMapLocation aMapLocation){
        LogUtils.i("onLocationChanged: " + aMapLocation);
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            LocationHolder.getInstance().setmLocation(aMapLocation);

            currentLocation = aMapLocation;
            // Unlike loadCurrentLocation, a fresh fix sets the start text to the POI name alone.
            orderParams.setStart(currentLocation.getPoiName());
            orderParams.setStartAddress(currentLocation.getAdCode());
            orderParams.setStartLatitude(currentLocation.getLatitude());
            orderParams.setStartLongitude(currentLocation.getLongitude());

        } else if (aMapLocation != null) {
            getmView().showTip("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
        }
    }

    private void postOrderIp(String  ip){
        // prepareOrder builds a dialog and can finish the activity, so it is posted to the UI
        // thread rather than run on the callback's thread.
        getmView().getmActivity().runOnUiThread(() -> prepareOrder(ip));
    }

    private void prepareOrder(String ip) {
        // unBind may have nulled the order while the IP was being fetched.
        if (orderParams == null) {
            return;
        }
        orderParams.setOrderIp(ip);
        orderParams.setMacAddress(NetworkUtils.getMacAddress());
        orderParams.setPort(NetworkUtils.getIpPort());
        orderParams.setOrderIMSI(DeviceUtils.getIMSI());
        orderParams.setOrderIMEI(DeviceUtils.getIMEI());
        LogUtils.i(orderParams.toString());

        // Name and destination are optional: if the name is empty or either end coordinate is
        // zero, the user must confirm in a non-cancelable dialog before the order is returned.
        if (TextUtils.isEmpty(orderParams.getName())
                || orderParams.getEndLatitude() == 0
                || orderParams.getEndLongitude() == 0) {
            MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
            dialog.setCancelable(false);
            dialog.isTitleShow(false)
                    .content("您有目的地|乘客名称未输入，是否继续？")
                    .btnText("返回重新输入", "确定")
                    .show();
            // The first button only dismisses and leaves the user on the form; the second
            // dismisses and returns the order.
            dialog.setOnBtnClickL(dialog::dismiss,
                    () -> submitAfterConfirm(dialog));

        } else {
            returnOrderResult();
        }
    }

    private void submitAfterConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        returnOrderResult();
    }

    private void returnOrderResult() {
        Intent intent = new Intent();
        // Keyed by the CreateOrderParams class name, the same key style the activity uses for the
        // PoiItem extra.
        intent.putExtra(CreateOrderParams.class.getName(), orderParams);
        getmView().getmActivity().setResult(Activity.RESULT_OK, intent);
        getmView().getmActivity().finish();
    }

    void handlePermissionsDenied(int requestCode,
                                                      List<String> perms) {
        // For both permissions, the listener given to the never-ask-again dialog finishes the
        // activity, so the screen closes instead of going on without location or phone state.
        if (requestCode == 1119) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting, android.R.string.cancel,
                    (dialog, which) -> finishOnSettingClick(dialog, which), perms);

        } else if (requestCode == 1116) {
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_read_phone_state),
                    R.string.setting, android.R.string.cancel,
                    (dialog, which) -> finishOnCancelClick(dialog, which), perms);
        }
    }

    private void finishOnSettingClick(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    private void finishOnCancelClick(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        super.unBind();
        // Stopping and destroying the client ends further fixes; nulling orderParams makes the
        // late route and IP callbacks return early.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        currentLocation = null;
        orderParams = null;
    }
}
