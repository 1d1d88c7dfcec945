/*
 * Drives the incoming-order prompt. bindOrder fills the layout from an OrderBean, wakes the
 * screen, announces the order through TTS and starts a once-per-second countdown that closes the
 * dialog when it reaches zero. The close button sends a refusal and closes at once. The take
 * button calls the take-order service and, for a real-time order, updates the OrderState singleton
 * and opens the single or multi order screen. A messenger message with id 1205 also closes the
 * prompt. unBind stops speech and clears the stored order, so later callbacks work from a captured
 * copy.
 */
package com.quaralix.eludriver.order.takeorder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.TakeOrderDialogBinding;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.OrderState;
import com.quaralix.eludriver.order.multi.MultiOrderActivity;
import com.quaralix.eludriver.order.single.SingleOrderActivity;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationLauncher;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.listener.SimpleClickListener;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.ColorUtils;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class TakeOrderPresenter extends BasePresenter<TakeOrderDialogBinding, TakeOrderView> {

    private OrderBean order;
    /**
     * Serves as both the countdown length and the progress maximum unless the order supplies a
     * timeout of at least 20.
     */
    private int countdownSeconds = 40;//定时器默认倒计时时间

    TakeOrderPresenter(TakeOrderDialogBinding takeOrderDialogBinding, TakeOrderView takeOrderView) {
        super(takeOrderDialogBinding, takeOrderView);
    }

    @Override
    protected void init() {
        //收到该消息时关闭弹窗
        Messenger.getDefault().register(getmView().getContext(), 1205, () -> dismissView());
    }

    void dismissView() {
        getmView().dismiss();
    }

    void bindOrder(OrderBean orderBean) {
        if (orderBean != null) {
            LocationLauncher.getInstance().wakeUpScreen(DrApp.getInstance());
            this.order = orderBean;
            getmBinding().setOrder(orderBean);
            speakOrder(orderBean);
            getmBinding().btnTake.setOnClickListener(clickListener);
            getmBinding().ivClose.setOnClickListener(clickListener);

            // Timeouts below 20, including 0 or negative ones, keep the default; e.g. 30 gives a
            // 30-second countdown while 10 keeps 40.
            if (orderBean.getTimeOut() >= 20) {
                countdownSeconds = orderBean.getTimeOut();
            }
            // The maximum equals the first value shown, so the bar starts full and drains toward
            // 0.
            getmBinding().progressBar.setMax(countdownSeconds);

            String addAmountForOther = "该订单为加价订单，加价金额：" + orderBean.getAddAmount() + " 元";
            SpannableString ss = new SpannableString(addAmountForOther);
            // The fixed prefix is exactly 14 characters, so 0–14 shrinks the label, 14 up to the
            // last character colours the amount and the trailing space, and the final unit
            // character is shrunk again.
            ss.setSpan(new RelativeSizeSpan(0.8f), 0, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getmView().getContext(), R.color.color_orange)),14,ss.length()-1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new RelativeSizeSpan(0.8f), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getmBinding().tvAddAmount.setText(ss);

            // interval emits 0, 1, 2… starting immediately, and take(countdownSeconds + 1) stops
            // at the tick that maps to 0; with 40 the values shown run from 40 down to 0.
            addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(countdownSeconds + 1)
                    .map(this::remainingSeconds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateCountdown));
        }
    }

    /**
     * Turns elapsed ticks into seconds left: tick 0 gives countdownSeconds, and tick 40 gives 0
     * under the default.
     */
    private Long remainingSeconds(Long totalSeconds) {
        return countdownSeconds - totalSeconds;
    }

    private void updateCountdown(Long l) {
        // Positive values update the label and bar; 0 hides the bar and closes the dialog, which
        // unbinds this presenter.
        if (l > 0) {
            String text = "接单    " + l + "秒";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new RelativeSizeSpan(2f), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);// 设置指定位置文字的大小
            getmBinding().btnTake.setText(ss);
            if (getmBinding().progressBar.getVisibility() != View.VISIBLE)
                getmBinding().progressBar.setVisibility(View.VISIBLE);
            // Converts the Long through its decimal string; the value never exceeds
            // countdownSeconds, so it fits an int.
            getmBinding().progressBar.setProgress(Integer.parseInt("" + l));
        } else {
            getmBinding().progressBar.setVisibility(View.INVISIBLE);
            getmView().dismiss();
        }
    }


    //语音播报新订单
    private void speakOrder(OrderBean o) {
        // Optional parts default to empty strings so one sentence template works with or without a
        // surcharge or reservation.
        String addPrice = "";
        if (o.isAddAmountFlag()) {
            addPrice = "客户额外加价" + o.getAddAmount() + "元，";
        }
        String reservation = "";
        if (o.isSetOutFlag()) {
            reservation = "预约,";
        }

        String content;
        // Without a destination the announcement ends at the departure address; otherwise the
        // destination is appended.
        if (TextUtils.isEmpty(o.getDestination())) {
            content = "来新订单啦， "
                    + reservation
                    + StringHelper.convertNum2TextForBigType(o.getBigType())
                    + "订单。" + addPrice + "从" + o.getReservationAddress() + "出发";
        } else {
            content = "来新订单啦， "
                    + reservation
                    + StringHelper.convertNum2TextForBigType(o.getBigType())
                    + "订单。" + addPrice + "从" + o.getReservationAddress() + "出发，到" + o.getDestination();
        }

        TtsController.getInstance().startSpeaking(content);
    }

    private SimpleClickListener clickListener = new SimpleClickListener() {
        @Override
        protected void onViewClick(View v) {
            switch (v.getId()) {
                // refuseOrder reads the order id before dismiss unbinds and clears order, so this
                // order of calls is required.
                case R.id.iv_close:
                    refuseOrder();
                    getmView().dismiss();
                    break;
                // Taking does not close the prompt here; only success or the two known error
                // messages do.
                case R.id.btn_take:
                    takeOrder();
                    break;
                default:
                    break;
            }
        }
    };


    //拒绝订单
    private void refuseOrder() {
        // Fire-and-forget: the success callback is empty and the dialog does not wait for the
        // reply.
        DriverService.Factory.getInstance().refuseOrder(order.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {

                    }
                });
    }

    //接受订单
    private void takeOrder() {
        // The answer may come after the countdown closed the dialog and unBind cleared the field.
        final OrderBean order = this.order;
        DriverService.Factory.getInstance().takeOrder(order.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        // Reservation orders only get a toast and speech; order state is left
                        // alone and no screen opens.
                        if (order.isSetOutFlag()) {
                            //如果是预约订单
                            getmView().showToast("接单成功,可点击预约订单详情页查看");
                            TtsController.getInstance().startSpeaking("接单成功,可点击预约订单详情页查看");
                        } else {
                            //如果是实时订单
                            OrderState.getInstance().setIsInOrder(true);

                            // With one order already active, the new one takes the second slot;
                            // otherwise it becomes the first.
                            if (OrderState.getInstance().getCurOrderCount() == 1) {
                                OrderState.getInstance().setCurOrderCount(2);
                            } else {
                                OrderState.getInstance().setCurOrderCount(1);
                            }

                            OrderState.getInstance().setCurOrderBigType(order.getBigType());
                            OrderState.getInstance().setCurOrderPd(order.isPdFlag());

                            // Count 1 opens the single screen for cal orders (bigType 1, 2, or 4
                            // without pd) and the multi screen as first otherwise; count 2 always
                            // opens the multi screen as second.
                            if (OrderState.getInstance().getCurOrderCount() < 2) {
                                if (OrderState.getInstance().isCalOrder(order.getBigType(), order.isPdFlag())) {
                                    SingleOrderActivity.startFromReceiver(getmView().getContext(), order);
                                } else {
                                    MultiOrderActivity.startFirstFromReceiver(getmView().getContext(), order);
                                }
                            } else {
                                MultiOrderActivity.startSecondFromReceiver(getmView().getContext(), order);
                            }
                        }
                        // Runs after both branches, so any successful take closes the prompt.
                        getmView().dismiss();
                    }

                    @Override
                    protected void onError(String msg) {
                        super.onError(msg);
                        // Only "order already cancelled" or "taken by someone else" close the
                        // prompt; other errors leave it open for a retry while the countdown keeps
                        // running.
                        if (!TextUtils.isEmpty(msg) && (msg.contains("订单已经取消")
                                || msg.contains("订单已经被别人抢走了"))) {
                            getmView().dismiss();
                        }
                    }
                });
    }

    @Override
    public void unBind() {
        // Stopping speech here keeps the announcement from outliving the dialog; clearing order is
        // why takeOrder captures a local copy.
        super.unBind();
        TtsController.getInstance().stopSpeaking();
        this.order = null;
    }
}
