/*
 * Backs the fare-rule screen, where seven commands each open a web page of pricing rules for the
 * current city. The page needs a city code, taken from the shared cached location or, failing
 * that, from a single location fix started once the location permission is granted. The driver's
 * company, fetched in the background, is added to the page address when it is known. Permission
 * and location results arrive through the activity, and unBind stops the location client and
 * clears the cached state.
 */
package com.quaralix.eludriver.menumore.feerule;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityMoreFeeRuleBinding;
import com.quaralix.eludriver.main.bean.DriverMember;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.List;

/**
 *
 * 计费规则
 */
public class FeeRuleViewModel extends BasePresenter<ActivityMoreFeeRuleBinding,FeeRuleActivityView> {

    /**
     * City code sent to the rule page; null until a location is known, and cleared again in
     * unBind.
     */
    private String adCode;
    /**
     * Held so unBind can stop and destroy it; stays null if no location fix was started.
     */
    private AMapLocationClient locationClient;
    private DriverMember driverMember;
    public FeeRuleViewModel(ActivityMoreFeeRuleBinding mBinding, FeeRuleActivityView mView) {
        super(mBinding, mView);
    }

    /**
     * Binds itself to the layout and starts fetching the driver record. It then takes the city
     * code from the cached location, or asks for the location permission if there is none.
     */
    @Override protected void initData() {
        getmBinding().setViewModel(this);
        loadDriverMember();
        AMapLocation location = LocationHolder.getInstance().getmLocation();
        if (location != null) {
            adCode = location.getAdCode();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Each command passes a fixed serviceType to loadRule; for example, rule3Command opens the
     * page with serviceType=3.
     */
    public ReplyCommand rule1Command = new ReplyCommand<>(this::loadRule1);
    public ReplyCommand rule2Command = new ReplyCommand<>(this::loadRule2);
    public ReplyCommand rule3Command = new ReplyCommand<>(this::loadRule3);
    public ReplyCommand rule4Command = new ReplyCommand<>(this::loadRule4);
    public ReplyCommand rule5Command = new ReplyCommand<>(this::loadRule5);
    public ReplyCommand rule6Command = new ReplyCommand<>(this::loadRule6);
    public ReplyCommand rule7Command = new ReplyCommand<>(this::loadRule7);
    final void loadRule1(){
        loadRule(1);
    }
    final void loadRule2(){
        loadRule(2);
    }
    final void loadRule3(){
        loadRule(3);
    }
    final void loadRule4(){
        loadRule(4);
    }
    final void loadRule5(){
        loadRule(5);
    }
    final void loadRule6(){
        loadRule(6);
    }
    final void loadRule7(){
        loadRule(7);
    }

    /**
     * Without a city code no page opens: the permission is requested again and the user is asked
     * to retry. With one, the address carries the city, type=1 and serviceType, plus companyId
     * only when the driver record is loaded and has a company. If the record is still missing, a
     * fetch starts, but this click opens the page without companyId.
     */
    private void loadRule(int serviceType){ //serviceType   1-7
        if (!TextUtils.isEmpty(adCode)) {
            String url = "https://rides.example/www/calrule?cityCode="+adCode+"&type=1&serviceType="+serviceType;
            String companyId = null;
            if (driverMember != null) {
                companyId = driverMember.getCompany();
            }else {
                loadDriverMember();
            }
            if (!TextUtils.isEmpty(companyId)) {
                url = "https://rides.example/www/calrule?cityCode="+adCode+"&type=1&serviceType="+serviceType+"&companyId="+companyId;
            }
            LogUtils.i(url);
            if(!TextUtils.isEmpty(url)){
                WebViewActivity.loadUrl(getmView().getmActivity(), url, "计价规则");
            } else {
                getmView().showTip("未获取到目录，请稍后重试");
            }
        } else {
            requestLocationPermission();
            getmView().showTip("正在获取位置信息，请稍后重试");
        }
    }

    private void loadDriverMember(){
        // On success the returned record replaces driverMember; nothing else in this class sets
        // it.
        add(DriverService.Factory.getInstance().member(), new BaseObserver<Result<DriverMember>, LoadView>(getmView(),false) {
            @Override
            protected void onSuccess(Result<DriverMember> result) {
                LogUtils.i(result.getData().toString());
                driverMember = result.getData();

            }
        },true);
    }

    /**
     * Request code 1119 ties this request to the checks in the granted and denied handlers, so it
     * must match in all three places.
     */
    private void requestLocationPermission(){
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok,R.string.cancel, 1119,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }
    void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults,getmView().getmActivity());
    }
    /**
     * Only code 1119 starts a single location fix, whose result is forwarded to onLocationChanged.
     */
    void onLocationPermissionGranted(int requestCode, List<String> perms){
        if (requestCode==1119){
            locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    FeeRuleViewModel.this.onLocationChanged(amapLocation);
                }
            });
        }
    }

    private void onLocationChanged(AMapLocation location){
        LogUtils.i("onLocationChanged: "+location);
        // Error code 0 is the AMap success value. Only then is the fix cached in LocationHolder
        // and its city code kept. A failed fix shows its code and message, and a null one is
        // ignored.
        if (location != null && location.getErrorCode()==0) {
            LocationHolder.getInstance().setmLocation(location);
            adCode = location.getAdCode(); //获取城市编码
        } else {
            if (location!=null) {
                getmView().showTip("定位失败,"+location.getErrorCode()+": "+location.getErrorInfo());
            }
        }
    }
    /**
     * For code 1119, passes the location rationale, a settings label, a cancel label and
     * onExitDialogClick to the never-ask-again check.
     */
    void onLocationPermissionDenied(int requestCode, List<String> perms){
        if (requestCode==1119){
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_location),R.string.setting,
                    android.R.string.cancel,this::onExitDialogClick,perms);
        }
    }
    /**
     * Ignores which button was pressed and finishes the hosting activity.
     */
    private void onExitDialogClick(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        // Stops and destroys any location client started here, then clears the driver record and
        // the city code.
        super.unBind();
        if (locationClient != null) {
            MapUtils.stopSingleLocation(locationClient);
            locationClient.onDestroy();
        }
        driverMember = null;
        adCode = null;
    }
}
