/*
 * Drives the reservation list screen. It shows a standing reminder snackbar, loads the reservation
 * orders, and on an item tap offers an action sheet to start the trip or call the passenger.
 * Starting the trip fetches the full order and opens the single or multi order screen according to
 * OrderState.isCalOrder. Calling decrypts the stored phone and dials it, asking for CALL_PHONE
 * under request code 1118 when needed. If that permission is permanently denied, a settings prompt
 * appears, and cancelling it closes the activity. init must run after the adapter exists, since it
 * attaches the click listener to it.
 */
package com.quaralix.eludriver.order.reservation;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.bean.ReservationOrderBean;
import com.quaralix.eludriver.order.multi.MultiOrderActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.binding.ActivityBaseListBinding;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.List;

class ReservationPresenter extends BasePresenter<ActivityBaseListBinding, ReservationView> {
    ReservationPresenter(ActivityBaseListBinding mBinding, ReservationView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        showConfirmSnackbar();
        // Without an adapter no item click handler is set, but the list is still loaded.
        if (getmView().getAdapter() != null) {
            getmView().getAdapter().setOnItemClickListener((position, itemData) -> {
                onItemClick(position, itemData);
            });
        }
        loadReservations();
    }

    /**
     * 点击事件
     */
    private void onItemClick(int position, ReservationOrderBean reservationOrderBean) {
        showActionSheet(reservationOrderBean);
    }

    /**
     * 显示提示
     */
    private void showConfirmSnackbar() {
        SnackbarUtils.with(getmBinding().layoutContent)
                .setMessage("请及时开始预约行程，避免订单超时取消")
                .setMessageColor(Color.WHITE)
                .setDuration(-2)
                .setAction("知道了", ColorUtils.getColor(getmView().getmActivity(), R.color.colorAccent), ReservationPresenter::dismissSnackbar).show();
    }


    /**
     * 隐藏
     */
    static void dismissSnackbar(View view) {
        // The clicked view is not used; dismissal goes through SnackbarUtils.
        SnackbarUtils.dismiss();
    }


    private void showActionSheet(final ReservationOrderBean itemData) {
        // The item order fixes the meaning of pos in onActionItemClick: 0 starts the trip, 1 calls
        // the passenger.
        final String[] items = new String[]{"开始行程", "联系乘客"};
        ActionSheetDialog dialog = new ActionSheetDialog(getmView().getmActivity(), items, null);
        // Since the sheet is not cancelable, it closes only through the dismiss at the end of
        // onActionItemClick; the early return for a missing permission leaves it open.
        dialog.setCancelable(false);
        dialog.title("预约订单").show();
        dialog.setOnOperItemClickL((parent, view, pos, id) -> {
            onActionItemClick(itemData, dialog, parent, view, pos, id);
        });
    }

    /**
     * ActionSheet中的点击事件
     */

    final void onActionItemClick(ReservationOrderBean itemData, ActionSheetDialog dialog, AdapterView<?> parent, View view, int pos, long orderNO) {
        switch (pos) {
            case 0:
                // Requests the full order for this reservation's id; the returned bean decides
                // which order screen opens.
                add(DriverService.Factory.getInstance().getReservationOrder(
                        itemData.getOrderId()), new BaseObserver<Result<OrderBean>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<OrderBean> result) {
                        LogUtils.i(result.toString());
                        OrderBean bean = result.getData();
                        if (EmptyUtils.isNotEmpty(result.getData())) {
                            // isCalOrder, given the bean's big type and pd flag, picks
                            // SingleOrderActivity when true and otherwise MultiOrderActivity with
                            // a null extra argument.
                            if (OrderState.getInstance().isCalOrder(bean.getBigType(), bean.isPdFlag())) {
                                SingleOrderActivity.start(ReservationPresenter.this.getmView().getmActivity(), bean);
                            } else {
                                MultiOrderActivity.start(ReservationPresenter.this.getmView().getmActivity(), bean, null);
                            }
                        } else {
                            ReservationPresenter.this.getmView().showTip("未获取到数据");
                        }
                    }
                }, true);

                break;
            case 1:
                // orderNo holds the passenger's phone, decrypted from the bean.
                String orderNo = CryptoUtils.decryptHttp(itemData.getPhone());
                if (EmptyUtils.isNotEmpty(orderNo)) {
                    // ACTION_CALL without CALL_PHONE throws SecurityException, so the permission
                    // is requested first and the method returns before the dialog is dismissed.
                    if (ActivityCompat.checkSelfPermission(getmView().getmActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestCallPermission();
                        return;
                    }
                    Intent i = new Intent(Intent.ACTION_CALL);
                    // A tel: URI with ACTION_CALL places the call directly rather than opening the
                    // dialer.
                    i.setData(Uri.parse("tel:" + orderNo));
                    getmView().getmActivity().startActivity(i);
                } else {
                    getmView().showTip("未获取到电话号码");
                }
                break;
        }
        // Reached once case 0 has started its request, after the call or the tip in case 1, and
        // for any other pos.
        dialog.dismiss();
    }

    /**
     * 获取预约订单
     */
    void loadReservations() {
        add(DriverService.Factory.getInstance().getReservationOrders(
        ), new BaseObserver<Result<List<ReservationOrderBean>>, LoadView>(getmView(), false, true) {
            @Override
            protected void onSuccess(Result<List<ReservationOrderBean>> result) {
                // The server's list goes straight to setRecyclerData.
                ReservationPresenter.this.getmView().setRecyclerData(result.getData());
            }
        });
    }

    /**
     * 申请权限 来电权限
     */
    private void requestCallPermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_call_phone),
                android.R.string.ok, R.string.cancel,
                1118,
                new String[]{Manifest.permission.CALL_PHONE});
    }


    void handlePermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The raw result is handed to PermissionUtils together with the activity.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    /**
     * A grant triggers nothing here; the call is made on the next tap of the call item.
     */
    void handlePermissionsGranted(int requestCode, List<String> list) {

    }

    void handlePermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case 1118:
                // Only code 1118 is handled. PermissionUtils gets the rationale text, the settings
                // and cancel labels, onDialogCancel as the cancel handler, and the denied list.
                PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                        ResourceUtils.getString(R.string.permission_request_call_phone),
                        R.string.setting, android.R.string.cancel, this::onDialogCancel, list);
                break;
        }
    }

    private void onDialogCancel(DialogInterface dialog, int which) {
        // Cancelling the settings prompt closes the whole reservation screen.
        getmView().getmActivity().finish();
    }
}
