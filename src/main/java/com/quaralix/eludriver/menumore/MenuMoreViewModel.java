/*
 * Builds the more-menu grid and acts on taps. init adds nine drawable ids to menuIcons, gives the
 * list to the view and sets a click listener. The tapped id picks the screen to open; the company
 * item instead requests the phone permission. When that request (code 1118) is granted,
 * callCompany fetches the company number and dials it. A denial goes to PermissionUtils'
 * never-ask-again check, whose dialog listener finishes the activity. unBind empties menuIcons.
 */
package com.quaralix.eludriver.menumore;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menumore.bean.CompanyBean;
import com.quaralix.eludriver.menumore.feerule.FeeRuleActivity;
import com.quaralix.eludriver.menumore.history.HistoryActivity;
import com.quaralix.eludriver.menumore.nearby.NearbyActivity;
import com.quaralix.eludriver.menumore.notification.NotificationActivity;
import com.quaralix.eludriver.menumore.setting.SettingActivity;
import com.quaralix.eludriver.menumore.statistics.StatisticsActivity;
import com.quaralix.eludriver.menumore.weather.WeatherActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.adapter.OnItemClickListener;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuMoreViewModel extends BasePresenter<ActivityBaseListBinding, MenuMoreActivityView>{

    /**
     * Drawable ids in display order. The ids also identify each item for the click switch, so
     * every icon must be unique.
     */
    private List<Integer> menuIcons = new ArrayList<>();

    public MenuMoreViewModel(ActivityBaseListBinding mBinding, MenuMoreActivityView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        //设置数据
        menuIcons.add(R.drawable.ic_more_notice);
        menuIcons.add(R.drawable.ic_more_msg);
        menuIcons.add(R.drawable.ic_more_history);
        menuIcons.add(R.drawable.ic_more_fee_rule);
        menuIcons.add(R.drawable.ic_more_weather);
        menuIcons.add(R.drawable.ic_more_company);
        menuIcons.add(R.drawable.ic_more_nearby);
        menuIcons.add(R.drawable.ic_more_statistics);
        menuIcons.add(R.drawable.ic_more_settings);
        // The data is set before the listener is attached. init must run only once, because a
        // second call would append the nine ids again.
        getmView().setRecyclerData(menuIcons);
        //设置点击事件
        getmView().getAdapter().setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onClick(int position, Integer item) {
                onMenuItemClick(position,item);
            }
        });
    }

    /**
     * 当点击时
     * @param iconRes
     */
    private void onMenuItemClick(int position,Integer iconRes){
        // The switch is on the drawable id, not the position, so reordering menuIcons does not
        // change what each icon opens; an id with no case does nothing. Notice and message both
        // open NotificationActivity and differ only in title and API path.
        switch (iconRes){
            case R.drawable.ic_more_notice:
                NotificationActivity.start(getmView().getmActivity(),"我的公告","api/notice");
                break;
            case R.drawable.ic_more_msg:
                NotificationActivity.start(getmView().getmActivity(),"我的消息","api/message");
                break;
            case R.drawable.ic_more_history:
                HistoryActivity.start(getmView().getmActivity());
                break;
            case R.drawable.ic_more_fee_rule:
                FeeRuleActivity.start(getmView().getmActivity());
                break;
            case R.drawable.ic_more_weather:
                WeatherActivity.start(getmView().getmActivity());
                break;
            case R.drawable.ic_more_company:
                // The company item does not dial directly. It asks for the phone permission first,
                // and callCompany runs only from onPermissionsGranted.
                requestCallPermission();
                break;
            case R.drawable.ic_more_nearby:
                NearbyActivity.start(getmView().getmActivity());
                break;
            case R.drawable.ic_more_statistics:
                StatisticsActivity.start(getmView().getmActivity());
                break;
            case R.drawable.ic_more_settings:
                SettingActivity.start(getmView().getmActivity());
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void callCompany(){
        add(DriverService.Factory.getInstance().selfCompany(),
                new BaseObserver<Result<CompanyBean>, LoadView>(getmView(),false){
                    @Override
                    protected void onSuccess(Result<CompanyBean> data) {
                        // An empty phone number shows a tip. Otherwise the permission is checked
                        // again at dial time, and if it is missing the request starts over instead
                        // of dialing.
                        String phone = data.getData().getPhone();
                        if(!TextUtils.isEmpty(phone)){
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:"+phone));
                            // ACTION_CALL dials without the user confirming, so the CALL_PHONE
                            // permission must be granted before startActivity.
                            if(ActivityCompat.checkSelfPermission(MenuMoreViewModel.this.getmView().getmActivity(),
                                    "android.permission.CALL_PHONE")!=PackageManager.PERMISSION_GRANTED){
                                MenuMoreViewModel.this.requestCallPermission();
                            }else{
                                MenuMoreViewModel.this.getmView().getmActivity().startActivity(intent);
                            }
                        }else{
                            MenuMoreViewModel.this.getmView().showTip("未获取到电话号码");
                        }
                    }
                },true);
    }

    /***********************请求打电话权限*******************************/
    /**
     * 请求打电话的权限
     */
    private void requestCallPermission(){
        // Request code 1118 links this request to onPermissionsGranted and onPermissionsDenied,
        // which ignore any other code. The rationale text is permission_request_call_phone, shown
        // with ok and cancel buttons.
        PermissionUtils.requestPermissions(getmView().getmActivity(), ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok, R.string.cancel,
                1118, new String[]{"android.permission.CALL_PHONE"});
    }

    void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults,getmView().getmActivity());
    }

    void onPermissionsGranted(int requestCode, List<String> perms){
        if(requestCode == 1118){
            callCompany();
        }
    }

    void onPermissionsDenied(int requestCode, List<String> perms){
        if(requestCode == 1118){
            // PermissionUtils gets the denied list and a dialog with setting and cancel labels.
            // The listener passed here finishes the whole activity.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_call_phone),
                    R.string.setting, android.R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity(dialog,which);
                        }
                    }, perms);
        }
    }

    /**
     * dialog and which are ignored; any call closes the more-menu screen.
     */
    private void finishActivity(DialogInterface dialog, int which){
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        super.unBind();
        // The null check guards unBind; clearing drops the ids held by this view model.
        if(menuIcons!=null){
            menuIcons.clear();
        }
    }
}
