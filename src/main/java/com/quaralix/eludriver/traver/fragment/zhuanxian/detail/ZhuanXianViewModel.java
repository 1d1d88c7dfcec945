/*
 * Loads one record type's list for the city of the device location and handles the confirm action
 * on each row. Location comes first from the shared LocationHolder. If none is held, the fine
 * location permission is requested, a grant starts a single location fix, and the listener stores
 * the fix and performs the first load. Confirming a row opens a seat picker, and the chosen count
 * is sent with the entry's id. unBind stops and destroys the location client.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian.detail;

import android.Manifest;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.traver.bean.TraverBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.BaseViewModel;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.widget.picker.wheelpicker.picker.NumberPicker;
import com.zalnonix.ui.widget.picker.wheelpicker.widget.WheelView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.List;

class ZhuanXianViewModel extends BasePresenter<BaseViewModel,ZhuanXianListView>{
    /**
     * Created on the first permission grant by MapUtils.startSingleLocation and passed back in on
     * later grants; released in unBind.
     */
    private AMapLocationClient    locationClient;
    /**
     * Seeded from LocationHolder in init, set by the listener after each good fix, and read by the
     * fragment for every load. Null means no fix yet.
     */
    private AMapLocation          lastLocation;

    ZhuanXianViewModel(BaseViewModel baseViewModel, ZhuanXianListView zhuanXianListView) {
        super(baseViewModel, zhuanXianListView);
    }

    /**
     * A missing held location triggers the permission request here. The confirm listener is
     * attached only when the adapter already exists, and it must be in place before rows bind.
     */
    @Override protected void init() {
        lastLocation = LocationHolder.getInstance().getmLocation();
        if (lastLocation == null)
            requestLocationPermission();

        if (getmView().getAdapter() != null){
            getmView().getAdapter().setOnItemHolderClickListener((holder, position, data) -> showSeatPicker(holder,position,data));
        }
    }

    private void showSeatPicker(RecyclerView.ViewHolder holder, int position, TraverBean data){
        NumberPicker numberPicker = new NumberPicker(getmView().getmActivity());
        numberPicker.setDividerVisible(false);
        numberPicker.setUseWeight(true);
        // The picker offers whole seat counts from 1 to 7 in steps of 1. The picked value, not its
        // index, is what gets sent.
        numberPicker.setRange(1,7,1);
        numberPicker.setSelectedItem(4);
        numberPicker.setLabel("座");
        numberPicker.setTitleText("座位数选择");
        numberPicker.setDividerConfig(new WheelView.DividerConfig(0f));
        numberPicker.setTopBackgroundColor(ColorUtils.getColor(getmView().getmActivity(),R.color.colorPrimaryDark));
        numberPicker.setTitleTextColor(ColorUtils.getColor(getmView().getmActivity(),R.color.color_text_white_gray));
        numberPicker.setSubmitTextColor(ColorUtils.getColor(getmView().getmActivity(),R.color.color_text_white));
        numberPicker.setCancelTextColor(ColorUtils.getColor(getmView().getmActivity(),R.color.color_text_white_gray));
        numberPicker.setDividerColor(ColorUtils.getColor(getmView().getmActivity(),R.color.color_white));
        numberPicker.setTextColor(ColorUtils.getColor(getmView().getmActivity(),R.color.colorAccent), ColorUtils.getColor(getmView().getmActivity(),R.color.color_text_second));
        numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
            @Override public void onNumberPicked(int index, Number item) {
                // Sends the entry's id with the seat count and shows the server's message as a tip
                // on success.
                add(DriverService.Factory.getInstance().confirmZhuanXianLine(data.getId(), item.intValue()),
                        new BaseObserver<Result, LoadView>(getmView()) {
                            @Override protected void onSuccess(Result result) {
                                getmView().showTip(result.getMsg());
                            }
                        },true);
            }
        });
        numberPicker.show();
    }

    AMapLocation getLastLocation() {
        return lastLocation;
    }

    /**
     * 按定位所在城市加载专线列表，无定位时请求定位权限
     */
    void loadList(int page, int pageSize, int recordType, AMapLocation location, String s){
        // With no location, no request is sent. The list then waits for the listener's first good
        // fix, which calls back into this method.
        if (location == null)
            requestLocationPermission();
        else{
            String adcode = location.getAdCode();
            // The location's area code is looked up in the local city table. When a row is found
            // its code is sent instead; otherwise the location's own code is used. A null filter
            // is sent as an empty string.
            AMapCityEntity aMapCityEntity = DriverDbManager.getInstance().getCityAMapCityEntity(location.getAdCode());
            adcode = EmptyUtils.isNotEmpty(aMapCityEntity) ? aMapCityEntity.getAdcode() : adcode;
            add(DriverService.Factory.getInstance().getZhuanXianList(page,pageSize,recordType,adcode,s == null ? "" : s),
                    new BaseObserver<Result<List<TraverBean>>, LoadView>(getmView(),false,true) {
                        @Override protected void onSuccess(Result<List<TraverBean>> o) {
                            LogUtils.i(o.toString());
                            // Page 1 or below replaces the list; later pages are appended.
                            if (getmView().getPage() <= 1)
                                getmView().setRecyclerData(o.getData());
                            else
                                getmView().addRecyclerData(o.getData());
                        }

                        // Both error callbacks end in showErrorContent, so a thrown error and a
                        // server error message leave the list and page in the same state.
                        @Override public void onError(Throwable throwable) {
                            super.onError(throwable);
                            showErrorContent();
                        }

                        @Override protected void onError(String errorMsg) {
                            super.onError(errorMsg);
                            showErrorContent();
                        }

                        // Undoes the failed page. A failure on page 3 sets the page back to 2, so
                        // the next load-more asks for page 3 again, while a failure on page 1
                        // clears the list.
                        void showErrorContent(){
                            getmView().showContent(2);
                            int page = getmView().getPage();
                            if (page <= 1)
                                getmView().setRecyclerData(null);
                            else
                                getmView().setPage(page - 1);
                        }
                    });
        }
    }

    /**
     * 请求位置权限
     */
    private void requestLocationPermission(){
        // Request code 1119 marks this request, and the grant and deny handlers act only on that
        // code.
        PermissionUtils.requestPermissions(
                getmView().getFragment(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok,
                R.string.cancel,1119,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    void handlePermissionResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults,getmView().getFragment());
    }

    void handlePermissionGranted(int requestCode, List<String> perms) {
        // Starts a single location fix. The returned client is kept so later grants and unBind use
        // the same one.
        if (requestCode == 1119)
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(),locationClient, locationListener);
    }

    void handlePermissionDenied(int requestCode, List<String> perms) {
        if (requestCode == 1119){
            // Passes the rationale text, a settings button and a cancel button to PermissionUtils,
            // and the cancel action runs onDialogCancel.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(
                    getmView().getFragment(),
                    ResourceUtils.getString(R.string.permission_request_location),
                    R.string.setting,
                    android.R.string.cancel,
                    (dialog, which) -> onDialogCancel(dialog, which),perms);
        }
    }

    private void onDialogCancel(DialogInterface dialog, int which){
        // Finishes the whole host activity, so cancelling leaves the screen rather than just this
        // page.
        getmView().getmActivity().finish();
    }

    /**
     * 定位监听器
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        // A fix counts as good only when it is non-null with error code 0, and it is stored in
        // LocationHolder so later init calls find it. The first load runs only if no fix was held
        // before and the list is empty. lastLocation is set after that check, since setting it
        // first would skip the load.
        @Override public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.i("onLocationChanged: " + aMapLocation);
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0){
                LocationHolder.getInstance().setmLocation(aMapLocation);
                if (lastLocation == null && EmptyUtils.isEmpty(getmView().getAdapter().getData())){
                    loadList(getmView().getPage(),getmView().getPageSize(), getmView().getRecordType(),aMapLocation,null);
                }
                lastLocation = aMapLocation;
            }else{
                // A null fix or a non-zero error code shows content state 2. The tip with the code
                // and message is shown only when the fix object exists.
                getmView().showContent(2);
                if (aMapLocation != null)
                    getmView().showTip("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    };

    @Override public void unBind() {
        // Stops and destroys the location client and drops the held fix. locationClient stays null
        // if permission was never granted, which is why the destroy call is guarded.
        super.unBind();
        MapUtils.stopSingleLocation(locationClient);
        if (locationClient != null) locationClient.onDestroy();
        lastLocation = null;
    }
}
