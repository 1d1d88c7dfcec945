/*
 * Backs the fee-confirmation screen. bind() takes the order and amount from the view, pushes them
 * into the data binding, and for orders of type 3 first asks for the taxi meter amount. The fee
 * inputs and the plus/minus buttons change the extra fees and recompute the shown total. The
 * pay-type command picks who pays, then a confirm dialog leads to submitOrder, which posts the
 * settlement and lowers the shared OrderState order count. orderBean and orderAmount are set in
 * bind() and cleared in unBind(), and every handler reads them.
 */
package com.quaralix.eludriver.order.arrive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityOrderArrivedBinding;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.main.MainPresenter;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.arrive.taxiamount.TaxiAmountDialog;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

public class OrderArrivedViewModel extends BasePresenter<ActivityOrderArrivedBinding, OrderArrivedView> {

    OrderBean orderBean;
    OrderAmount orderAmount;

    /**
     * Per the file's own comments, -1 means the passenger pays and 2 means the driver pays in
     * cash. The value is passed as-is to orderArrived, and every path that opens the confirm
     * dialog sets it first.
     */
    int payType = -1;

    public OrderArrivedViewModel(ActivityOrderArrivedBinding mBinding, OrderArrivedView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void bind() {
        orderBean = getmView().getOrderBean();
        orderAmount = getmView().getOrderAmount();
        // Returns before setViewModel, so the layout's commands are never wired to this object
        // when either piece of data is missing.
        if (orderBean == null || orderAmount == null) {
            getmView().showContent(2);
            return;
        }
        getmBinding().setOrder(orderBean);
        // The shown total starts from the base total. updateTotalAmount always rebuilds it from
        // getTotalAmount plus the three extra fees and never overwrites the base. For example, a
        // base of 50 with a road toll of 5 shows 55.
        orderAmount.setTotalAmountShowInArrived(orderAmount.getTotalAmount());
        getmBinding().setAmount(orderAmount);
        getmBinding().setViewModel(this);

        if (orderBean.getBigType() == 3) {//出租车必须输入打表费用
            showTaxiAmountDialog();
        }
    }

    private void showTaxiAmountDialog() {
        TaxiAmountDialog dialog = new TaxiAmountDialog(getmView().getmActivity());
        // The dialog hands the entered meter value to applyTaxiAmount.
        dialog.show(this::applyTaxiAmount);
    }

    private void applyTaxiAmount(double amount) {
        orderAmount.setTaxiAmount(amount);
        payType = -1;//乘客支付
        // Entering a meter amount goes straight to settlement confirmation, with the passenger
        // paying.
        showSettleDialog();
    }

    final void onPayTypeClick() {
        // Type 2 offers a choice of payer. Type 3 is blocked until a meter amount above 0 exists.
        // Every other type settles as passenger-paid.
        if (orderBean.getBigType() == 2) { //选择支付方式
            String[] names = new String[]{"乘客自付", "司机代付(现金)"};
            ActionSheetDialog dialog = new ActionSheetDialog(getmView().getmActivity(),
                    names, null);
            // The sheet cannot be cancelled, so the driver must pick a payer to continue. The item
            // listener is attached after show().
            dialog.setCancelable(false);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL((parent, view, position, id) -> onPayTypeSelected(dialog, parent, view, position, id));
        } else if (orderBean.getBigType() == 3 && orderAmount.getTaxiAmount() <= 0) {
            getmView().showTip("请输入打表金额");
        } else {//乘客支付
            payType = -1;
            showSettleDialog();
        }
    }

    final void onPayTypeSelected(ActionSheetDialog dialog, AdapterView parent, View view, int position, long id) {
        // Positions other than 0 and 1 leave payType at its earlier value.
        switch (position) {
            case 0://乘客支付
                payType = -1;
                break;
            case 1://司机代付
                payType = 2;
                break;
        }
        dialog.dismiss();
        showSettleDialog();
    }

    private void showSettleDialog() {
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content("是否确认结算费用？")
                .btnText("取消", "确定")
                .show();
        // Cancel only closes the dialog. Confirm closes it and submits.
        dialog.setOnBtnClickL(
                dialog::dismiss,
                () -> submitOrder(dialog));
    }

    private void submitOrder(MaterialDialog dialog) {
        dialog.dismiss();
        // Sends the order's distance and wait time together with the current extra fees, the meter
        // amount and payType.
        add(DriverService.Factory.getInstance().orderArrived(orderBean.getId(), orderBean.getRealDistance(),
                orderBean.getWaitTime(), orderAmount.getRoadTollFee(), orderAmount.getRemoteFee(),
                orderAmount.getOtherFees(), orderAmount.getTaxiAmount(),
                payType), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                Intent i = new Intent();
                i.putExtra("KEY_ORDER_ID", orderBean.getId());
                // The launching screen receives the settled order id under "KEY_ORDER_ID" along
                // with RESULT_OK.
                getmView().getmActivity().setResult(Activity.RESULT_OK, i);

                // Lowers the shared in-progress order count. When the count reaches zero or less,
                // the driver is marked as no longer in an order. For example, a count of 1 becomes
                // 0 and isInOrder turns false.
                OrderState.getInstance().setCurOrderCount(OrderState.getInstance().getCurOrderCount() - 1);
                if (OrderState.getInstance().getCurOrderCount() <= 0) {
                    OrderState.getInstance().setIsInOrder(false);
                }

                // When needBack is true the screen only finishes and the caller handles the
                // result. Otherwise the screen sends message 1202, sets isExit and goes to
                // the main screen.
                if (getmView().needBack()) {
                    getmView().getmActivity().finish();
                } else {
                    Messenger.getDefault().sendNoMsg(1202);
                    MainPresenter.isExit = true;
                    // Only a cash settlement by the driver whose reply message equals "需要下线" first
                    // calls offLine(0). Location updates are switched off, and the main screen
                    // opened, only once that call succeeds.
                    if (payType == 2 && result.getMsg().equals("需要下线")) {//现金结算 下线
                        OrderArrivedViewModel.this.add(DriverService.Factory.getInstance()
                                .offLine(0), new BaseObserver<Result, LoadView>(getmView()) {
                            @Override
                            protected void onSuccess(Result result) {
                                LocationHolder.getInstance().setNeedUpdateLocation(false);
                                MainActivity.startActivity(getmView().getmActivity());
                            }
                        });
                    } else {
                        MainActivity.startActivity(getmView().getmActivity());
                    }

                }
            }
        }, true);
    }


    final void onTaxiMeterClick() {
        // Does nothing for orders other than type 3.
        if (orderBean.getBigType() == 3)
            showTaxiAmountDialog();
    }

    public ReplyCommand payTypeCommand = new ReplyCommand<>(this::onPayTypeClick);

    public ReplyCommand taxiFeeCommand = new ReplyCommand<>(this::onTaxiMeterClick);

    final void onRoadTollInput(String fee) {
        try {
            // Text that does not parse, such as an empty field, keeps the previous fee and total
            // and shows a tip instead.
            orderAmount.setRoadTollFee(Double.valueOf(fee));
            updateTotalAmount();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getmView().showTip("数字格式转换错误");
        }
    }

    public ReplyCommand<String> roadTollFeeCommand = new ReplyCommand<>(this::onRoadTollInput);

    final void onRemoteFeeInput(String fee) {
        try {
            // Same parsing and error handling as the road toll input, applied to the remote fee.
            orderAmount.setRemoteFee(Double.valueOf(fee));
            updateTotalAmount();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getmView().showTip("数字格式转换错误");
        }
    }

    public ReplyCommand<String> remoteFeeCommand = new ReplyCommand<>(this::onRemoteFeeInput);

    private void onOtherFeesInput(String fee) {
        try {
            // Same parsing and error handling, applied to other fees.
            orderAmount.setOtherFees(Double.valueOf(fee));
            updateTotalAmount();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getmView().showTip("数字格式转换错误");
        }
    }

    public ReplyCommand<String> otherFeesCommand = new ReplyCommand<>(this::onOtherFeesInput);

    //调整费用
    public void reAmount(View v) {
        // Guards against use before bind() has loaded the data or after unBind() has cleared it.
        if (orderAmount == null) {
            getmView().showTip("未获取到费用信息");
            return;
        }
        try {
            switch (v.getId()) {
                case R.id.iv_fee_guoLu_minus:
                    // A minus tap only lowers a fee that is at least 1, so the buttons never push
                    // it below zero. A fee of 0.5 stays 0.5.
                    if (Double.valueOf(orderAmount.getRoadTollFee()) >= 1)
                        orderAmount.setRoadTollFee(orderAmount.getRoadTollFee() - 1);
                    break;
                case R.id.iv_fee_guoLu_plus:
                    orderAmount.setRoadTollFee(orderAmount.getRoadTollFee() + 1);
                    break;
                case R.id.iv_fee_yuanCheng_minus:
                    if (Double.valueOf(orderAmount.getRemoteFee()) >= 1)
                        orderAmount.setRemoteFee(orderAmount.getRemoteFee() - 1);
                    break;
                case R.id.iv_fee_yuanCheng_plus:
                    orderAmount.setRemoteFee(orderAmount.getRemoteFee() + 1);
                    break;
                case R.id.iv_fee_other_minus:
                    if (Double.valueOf(orderAmount.getOtherFees()) >= 1)
                        orderAmount.setOtherFees(orderAmount.getOtherFees() - 1);
                    break;
                case R.id.iv_fee_other_plus:
                    orderAmount.setOtherFees(orderAmount.getOtherFees() + 1);
                    break;
            }
            // Runs for any clicked view id, including ones matching no case.
            updateTotalAmount();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            getmView().showTip("数字格式转换错误");
        }

    }

    private void updateTotalAmount() {
        // The shown total is the base total plus road toll, remote fee and other fees. For
        // example, 50 + 5 + 10 + 2 shows 67.
        orderAmount.setTotalAmountShowInArrived(orderAmount.getTotalAmount()
                + orderAmount.getRoadTollFee() + orderAmount.getRemoteFee() + orderAmount.getOtherFees());
    }


    @Override
    public void unBind() {
        super.unBind();
        // Dropped after the base unbinding, so later handler calls find no order data.
        orderBean = null;
        orderAmount = null;
    }
}
