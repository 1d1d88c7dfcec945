/*
 * Runs the passenger screen. init() reads the trip bean from the view, fills in the header or
 * closes the screen when the bean is missing, connects the adapter's click listener and then loads
 * the passenger list. A tap on the phone icon decrypts the passenger's number and starts a call,
 * first asking for CALL_PHONE under request code 1118 if it is not granted. A tap on navigate
 * fetches the passenger's location and opens navigation to it. init() needs the view's header
 * binding and adapter to exist already, and executionBean, set in init(), is cleared in unBind().
 */
package com.quaralix.eludriver.traver.execution.zhuanxian.passenger;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.thirdparty.amaplocation.nav.AMapNavActivity;
import com.quaralix.eludriver.traver.bean.PassengerLocationBean;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.traver.bean.ZhuanXianPassengerBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListMoreBinding;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.List;

class ZhuanXianPassengerPresenter extends BasePresenter<ActivityBaseListMoreBinding, ZhuanXianPassengerView> {

    /**
     * Null when the activity was started without a trip bean.
     */
    ZhuanXianExecutionBean executionBean;

    ZhuanXianPassengerPresenter(ActivityBaseListMoreBinding binding, ZhuanXianPassengerView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        executionBean = getmView().getExecutionBean();
        if (executionBean != null)
            LogUtils.i(executionBean.toString());
        // If the bean is missing, bindHeader() calls finish() and returns normally, so the
        // listener setup and the passenger request after it still run.
        bindHeader(executionBean);
        setupAdapterListener();
        loadPassengers();
    }

    private void setupAdapterListener() {
        // If the adapter is missing, no listener is set and the rows stay unclickable.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemViewClickListener((v, position, obj) -> {
                handleItemClick(v, position, obj);
            });
        }
    }

    private void handleItemClick(View view, int position, ZhuanXianPassengerBean bean) {
        switch (view.getId()) {
            case R.id.img_phone:
                // The number is stored encrypted and is decrypted here. An empty result shows a
                // tip instead of starting a call.
                String phone = CryptoUtils.decryptHttp(bean.getPhone());
                if (EmptyUtils.isNotEmpty(phone)) {
                    // ACTION_CALL needs the CALL_PHONE permission at run time. Without it, the
                    // code asks for the permission and returns, and the user must tap again after
                    // granting, since handlePermissionsGranted does nothing.
                    if (ActivityCompat.checkSelfPermission(getmView().getmActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestCallPermission();
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    getmView().getmActivity().startActivity(intent);
                } else {
                    getmView().showTip("未获取到电话号码");
                }
                break;
            case R.id.tv_nav:
                add(
                        DriverService.Factory.getInstance().getPassengerLocation(bean.getId()),
                        new BaseObserver<Result<PassengerLocationBean>, LoadView>(getmView(), false) {

                            @Override
                            protected void onSuccess(Result<PassengerLocationBean> result) {
                                NaviLatLng endLatLng = null;
                                // A zero in either coordinate counts as no location. For example,
                                // latitude 0 with any longitude shows the tip instead of starting
                                // navigation.
                                if (0 != result.getData().getLatitude() && 0 != result.getData().getLongitude()) {
                                    endLatLng = new NaviLatLng(result.getData().getLatitude(), result.getData().getLongitude());
                                }
                                if (endLatLng != null) {
                                    // Only the destination is given, and null is passed as the
                                    // start point.
                                    AMapNavActivity.start(ZhuanXianPassengerPresenter.this.getmView().getmActivity(), null, endLatLng);
                                } else {
                                    ZhuanXianPassengerPresenter.this.getmView().showTip("未获取到终点位置");
                                }
                            }
                        }, true
                );
                break;
        }
    }


    void loadPassengers() {
        // Shows the content state before the request is sent.
        getmView().showContent(0);
        add(
                DriverService.Factory.getInstance().getZhuanXianPassengers(),
                new BaseObserver<Result<List<ZhuanXianPassengerBean>>, LoadView>(getmView(), false, true) {

                    @Override
                    protected void onSuccess(Result<List<ZhuanXianPassengerBean>> result) {
                        LogUtils.i(result.toString());
                        // Page 1 or lower replaces the list with the result, and a higher page
                        // appends it.
                        if (ZhuanXianPassengerPresenter.this.getmView().getPage() <= 1) {
                            ZhuanXianPassengerPresenter.this.getmView().setRecyclerData(result.getData());
                        } else {
                            ZhuanXianPassengerPresenter.this.getmView().addRecyclerData(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both onError overloads call resetPage(), so a failure is handled the
                        // same way whichever one the base observer calls.
                        resetPage();
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        super.onError(errorMsg);
                        resetPage();
                    }

                    // Roll back the page counter after a failed later page; a failed first page
                    // clears the list
                    void resetPage() {
                        // A failure on page 3 sets the page back to 2. A failure on page 1 clears
                        // the list by passing null to setRecyclerData().
                        int page = ZhuanXianPassengerPresenter.this.getmView().getPage();
                        if (page > 1)
                            ZhuanXianPassengerPresenter.this.getmView().setPage(page - 1);
                        else
                            ZhuanXianPassengerPresenter.this.getmView().setRecyclerData(null);
                    }
                }
        );
    }


    private void bindHeader(ZhuanXianExecutionBean bean) {
        // Without a bean the header cannot be filled in, so the user sees a toast and the screen
        // closes.
        if (bean == null) {
            getmView().showToast("未获取到数据");
            getmView().getmActivity().finish();
            return;
        }
        getmView().getHeaderBinding().setBean(bean);
        StringBuilder sbTake = new StringBuilder();
        // Order status 0 shows "未接单". Any other status shows "已接单", plus "·count人" only when the
        // count is positive: a count of 3 gives "已接单·3人", and a count of 0 gives "已接单".
        if (bean.getOrderStatus() == 0) {
            sbTake.append("未接单");
        } else {
            sbTake.append("已接单")
                    .append(bean.getCount() > 0 ? "·" + bean.getCount() + "人" : "");
        }
        if (EmptyUtils.isNotEmpty(sbTake.toString()))
            getmView().getHeaderBinding().tvTake.setText(sbTake.toString());


        StringBuilder sbDisTime = new StringBuilder();
        // The distance is always shown, and the required time is added only when it is not empty.
        // A distance of 12.5 with "30分钟" gives "全程约 12.5 km,大约需要 30分钟".
        sbDisTime.append("全程约 ").append(bean.getDistance()).append(" km");
        if (EmptyUtils.isNotEmpty(bean.getRequiredTime()))
            sbDisTime.append(",大约需要 ").append(bean.getRequiredTime());
        getmView().getHeaderBinding().tvDisTime.setText(sbDisTime.toString());
    }


    private void requestCallPermission() {
        // The request uses code 1118, which handlePermissionsDenied() matches, and shows the
        // call-phone rationale with OK and cancel buttons.
        PermissionUtils.requestPermissions(getmView().getmActivity(), ResourceUtils.getString(R.string.permission_request_call_phone), android.R.string.ok, R.string.cancel,
                1118, new String[]{Manifest.permission.CALL_PHONE});
    }

    void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The activity is passed as the context and the target for the granted and denied
        // callbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    /**
     * Nothing is done on grant. The call is not placed automatically, so the user taps the phone
     * icon again.
     */
    void handlePermissionsGranted(int requestCode, List<String> list) {
    }

    void handlePermissionsDenied(int requestCode, List<String> list) {
        // Only the call-phone request code 1118 is handled here, and denials for any other code
        // are ignored.
        switch (requestCode) {
            case 1118:
                // The click listener of the settings dialog goes to onPermissionDialogClick().
                PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(), ResourceUtils.getString(R.string.permission_request_call_phone),
                        R.string.setting, android.R.string.cancel, (dialog, which) -> onPermissionDialogClick(dialog, which), list);
                break;
        }
    }

    private void onPermissionDialogClick(DialogInterface dialog, int which) {
        // Any click in the denial dialog closes the screen, whichever button was pressed.
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        super.unBind();
        // The trip bean is dropped after the base class has unbound the view.
        executionBean = null;
    }
}
