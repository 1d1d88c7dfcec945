/*
 * Drives the passenger list screen for one trip execution. init reads the execution bean from the
 * view, fills the header or closes the screen when it is missing, routes row clicks to a phone
 * call or to navigation, and then requests the passenger list. Loaded data replaces or extends the
 * list depending on the view's page number, and a failed load steps that page back. The call-phone
 * permission is requested under code 1118, and its results come back through the view's permission
 * callbacks into the handle methods here. The execution field is shared by these steps and cleared
 * in unBind.
 */
package com.quaralix.eludriver.traver.execution.traver.passenger;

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
import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.quaralix.eludriver.traver.bean.TraverPassengerBean;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListMoreBinding;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

class PassengerPresenter
        extends BasePresenter<ActivityBaseListMoreBinding, PassengerView> {

    /**
     * Set in init and again by loadExecution if still null; navigation clicks read their
     * coordinates from it.
     */
    private TraverExecutionBean execution;

    PassengerPresenter(ActivityBaseListMoreBinding binding, PassengerView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        // 接收数据
        execution = getmView().getExecutionBean();
        if (execution != null) {
            LogUtils.i(execution.toString());
        }
        // 显示header
        showExecutionHeader(execution);
        // adapter item 点击事件
        if (getmView().getAdapter() != null) {
            // The adapter is looked up once, here; if it is null at this point, rows get no click
            // handling for this presenter.
            getmView().getAdapter().setOnItemViewClickListener((view, position, dataBean) ->
                    handleItemClick(view, position, dataBean));
        }
        // 加载执行单数据
        loadExecution();
    }

    /**
     * Only the phone icon and the navigation text are handled; clicks on any other view fall
     * through the switch with no effect.
     */
    private void handleItemClick(View view, int position, TraverPassengerBean passenger) {
        NaviLatLng start = null;
        NaviLatLng end = null;
        switch (view.getId()) {
            case R.id.img_phone:
                // 拨打电话
                String phone = CryptoUtils.decryptHttp(passenger.getPhone());
                // The stored phone number is decrypted first; an empty result shows a tip instead
                // of dialing.
                if (EmptyUtils.isNotEmpty(phone)) {
                    // After a permission request the call is not retried, since
                    // handlePermissionsGranted does nothing; the user has to tap the icon again.
                    if (ActivityCompat.checkSelfPermission(getmView().getmActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestCallPhonePermission();
                        return;
                    }
                    // ACTION_CALL places the call directly, which is why CALL_PHONE is checked
                    // just above.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    getmView().getmActivity().startActivity(intent);
                } else {
                    getmView().showTip("未获取到电话号码");
                }
                break;
            // Each point stays null unless both of its coordinates are non-zero; a start of
            // latitude 0 and longitude 113.2, for example, leaves start null.
            case R.id.tv_nav:
                // 根据起点和终点导航
                if (0 != execution.getStartLatitude() && 0 != execution.getStartLongitude()) {
                    start = new NaviLatLng(execution.getStartLatitude(), execution.getStartLongitude());
                }
                if (0 != execution.getEndLatitude() && 0 != execution.getEndLongitude()) {
                    end = new NaviLatLng(execution.getEndLatitude(), execution.getEndLongitude());
                }
                // Only the end point is required; a null start is passed on as it is.
                if (end != null) {
                    // 起始点导航
                    AMapNavActivity.start(getmView().getmActivity(), start, end);
                } else {
                    getmView().showTip("未获取到终点位置");
                }
                break;
        }
    }

    /**
     * Called from init and from the activity's error retry; it re-reads the execution from the
     * view if none is held, and loads nothing if there still is none.
     */
    void loadExecution() {
        if (execution == null) {
            execution = getmView().getExecutionBean();
        }
        if (execution != null) {
            loadPassengers(execution.getId(), execution.getPd());
        }
    }

    void loadPassengers(int id, int pd) {
        getmView().showContent(0);
        add(DriverService.Factory.getInstance()
                        .getTraverPassengers(id, pd),
                new BaseObserver<Result<List<TraverPassengerBean>>, BaseView>(getmView(), false, true) {
                    @Override
                    protected void onSuccess(Result<List<TraverPassengerBean>> listResult) {
                        LogUtils.i(listResult.toString());
                        // A page of 1 or less replaces the whole list; any higher page appends to
                        // it.
                        if (PassengerPresenter.this.getmView().getPage() <= 1) {
                            PassengerPresenter.this.getmView().setRecyclerData(listResult.getData());
                        } else {
                            PassengerPresenter.this.getmView().addRecyclerData(listResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both error paths, the thrown error and the message, run the base
                        // handling first and then the same page rollback.
                        super.onError(e);
                        rollbackPage();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        rollbackPage();
                    }

                    // On error or failure, a page above 1 is stepped back so the next load asks
                    // for it again (page 3 fails, so the page becomes 2). On page 1 the list is
                    // set with null data.
                    void rollbackPage() {
                        // 回退页数
                        int page = PassengerPresenter.this.getmView().getPage();
                        if (page > 1) {
                            PassengerPresenter.this.getmView().setPage(page - 1);
                        } else {
                            PassengerPresenter.this.getmView().setRecyclerData(null);
                        }
                    }
                });
    }

    /**
     * With no execution the screen shows a toast and finishes; init still goes on to call
     * loadExecution, which finds no execution and loads nothing.
     */
    private void showExecutionHeader(TraverExecutionBean execution) {
        if (execution == null) {
            getmView().showToast("未获取到数据");
            getmView().getmActivity().finish();
        } else {
            getmView().getHeaderBinding().setBean(execution);
            // Both times must match yyyy-MM-dd HH:mm:ss; a parse failure is caught below and
            // leaves tvDisTime untouched, even when a distance is known.
            try {
                String startDateFormat = DateTimeHelper.millis2Recently(DateTime.parse(
                        execution.getStartTime(),
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                String endDateFormat = DateTimeHelper.millis2Recently(DateTime.parse(
                        execution.getEndTime(),
                        DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).getMillis());
                // Example: dates formatting to A and B with a distance of 12 give "A 至 B 约12km";
                // empty dates with distance 12 give " 约12km"; empty dates and no distance hide the
                // line.
                StringBuilder buffer = new StringBuilder();
                if (EmptyUtils.isNotEmpty(startDateFormat) && EmptyUtils.isNotEmpty(endDateFormat)) {
                    buffer.append(startDateFormat).append(" 至 ").append(endDateFormat);
                }
                if (execution.getDistance() > 0) {
                    buffer.append(" 约").append(execution.getDistance()).append("km");
                }
                // The builder itself is checked, so nothing appended means the line is removed
                // with GONE.
                if (EmptyUtils.isNotEmpty(buffer)) {
                    getmView().getHeaderBinding().tvDisTime.setText(buffer.toString());
                    getmView().getHeaderBinding().tvDisTime.setVisibility(View.VISIBLE);
                } else getmView().getHeaderBinding().tvDisTime.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 1118 is the request code that handlePermissionsDenied checks for.
     */
    private void requestCallPhonePermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok, R.string.cancel, 1118,
                new String[]{Manifest.permission.CALL_PHONE});
    }

    /**
     * Forwards the raw result to PermissionUtils together with the activity, which implements the
     * permission callbacks.
     */
    void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    /**
     * A grant needs no action here; the call that was tapped is not replayed.
     */
    void handlePermissionsGranted(int requestCode, List<String> perms) {
    }

    void handlePermissionsDenied(int requestCode, List<String> perms) {
        // 1118: 拨打电话权限请求码
        if (requestCode == 1118) {
            // For the call-phone request, the never-ask-again check is given a settings label, a
            // cancel label and a listener that closes the screen when invoked.
            PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                    ResourceUtils.getString(R.string.permission_request_call_phone),
                    R.string.setting,
                    android.R.string.cancel,
                    (dialog, which) -> finishActivity(dialog, which),
                    perms);
        }
    }

    /**
     * The dialog and button arguments are ignored; it only finishes the activity.
     */
    private void finishActivity(DialogInterface di, int i) {
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        // Once execution is cleared, a later loadExecution reads it from the view again.
        super.unBind();
        execution = null;
    }
}
