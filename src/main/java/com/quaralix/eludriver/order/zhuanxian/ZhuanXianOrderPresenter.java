/*
 * Fills the order prompt, announces the order by speech, runs a timed take countdown and sends the
 * take request. bindOrder wakes the screen, sets the order on the binding, shows the trip
 * distance, and starts speech. It then wires the take and close buttons and subscribes a
 * one-second interval counting from countdownSeconds down to 0. Each tick updates the button label
 * and progress bar on the main thread, and reaching 0 dismisses the view. takeOrder depends on the
 * order stored by bindOrder; unBind stops speech and clears it.
 */
package com.quaralix.eludriver.order.zhuanxian;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.binding.TakeZhuanXianOrderDialogBinding;
import com.quaralix.eludriver.order.bean.ZhuanXianOrderBean;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationLauncher;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.ui.listener.SafeClickListener;
import com.zalnonix.ui.presenter.BasePresenter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ZhuanXianOrderPresenter extends BasePresenter<TakeZhuanXianOrderDialogBinding, ZhuanXianOrderView> {

    private ZhuanXianOrderBean order;

    ZhuanXianOrderPresenter(TakeZhuanXianOrderDialogBinding mBinding, ZhuanXianOrderView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {

    }

    /**
     * Countdown length in seconds, also used as the progress bar maximum.
     */
    private int countdownSeconds = 60;

    void bindOrder(ZhuanXianOrderBean order) {
        if (order != null) {
            LocationLauncher.getInstance().wakeUpScreen(DrApp.getInstance());
            this.order = order;
            getmBinding().setOrder(order);
            // 显示行程距离
            try {
                StringBuilder sb = new StringBuilder();
                // Only a positive distance is shown: 12 gives "行程距离约 12km"; otherwise the line is
                // removed.
                if (order.getDistance() > 0)
                    sb.append("行程距离约 ").append(order.getDistance()).append("km");
                if (EmptyUtils.isNotEmpty(sb)) {
                    getmBinding().tvDisTime.setText(sb.toString());
                    getmBinding().tvDisTime.setVisibility(View.VISIBLE);
                } else {
                    getmBinding().tvDisTime.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getmBinding().tvDisTime.setVisibility(View.GONE);
            }
            // 播报订单
            speakOrder(order);
            // 倒计时
            getmBinding().btnTake.setOnClickListener(clickListener);
            getmBinding().ivClose.setOnClickListener(clickListener);
            getmBinding().progressBar.setMax(countdownSeconds);
            // Ticks 0 through 60 are kept by take(61), so the remaining values go 60, 59, … 0 and
            // the last one dismisses the prompt. Work runs on io and results arrive on the main
            // thread.
            addSubscription(Observable.interval(0, 1, TimeUnit.SECONDS).take(countdownSeconds + 1)
                    .map(aLong -> computeRemaining(aLong))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> updateCountdown(aLong)));
        }
    }

    private Long computeRemaining(Long aLong) {
        // Tick 20 gives 60 - 20 = 40 seconds left.
        return countdownSeconds - aLong;
    }

    private void updateCountdown(Long time) {
        // A value of 0 hides the bar and closes the prompt instead of updating the label.
        if (time > 0) {
            StringBuilder sb = new StringBuilder().append("接单    ").append(time).append("秒");
            SpannableString spannableString = new SpannableString(sb.toString());
            // Enlarges the leading "接单" to twice the normal size.
            spannableString.setSpan(new RelativeSizeSpan(2f), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            getmBinding().btnTake.setText(spannableString);
            if (getmBinding().progressBar.getVisibility() != View.VISIBLE) {
                getmBinding().progressBar.setVisibility(View.VISIBLE);
            }
            // The value is at most countdownSeconds, so converting it to an int through its string
            // form cannot overflow.
            getmBinding().progressBar.setProgress(Integer.parseInt("" + time));
        } else {
            getmBinding().progressBar.setVisibility(View.INVISIBLE);
            getmView().dismiss();
        }
    }

    SafeClickListener clickListener = new SafeClickListener() {
        @Override
        protected void onSafeClick(View v) {
            // Routes clicks by view id; unknown ids do nothing.
            switch (v.getId()) {
                case R.id.btn_take:
                    // The prompt stays up during the request; ZhuanXianOrderCallback closes it.
                    takeOrder();
                    break;
                case R.id.iv_close:
                    getmView().dismiss();
                    break;
            }
        }
    };

    private void takeOrder() {
        // Needs the order stored by bindOrder; unBind sets it to null.
        add(DriverService.Factory.getInstance()
                .takeZhuanXianOrder(order.getId()), new ZhuanXianOrderCallback(this));
    }


    /**
     * Builds the spoken announcement from the reservation address, adding the destination when one
     * is present. Starting point A with no destination gives 来新订单啦， + StringHelper's text for 6 +
     * 订单。从A出发.
     */
    private void speakOrder(ZhuanXianOrderBean orderBean) {
        StringBuilder sb = new StringBuilder();

        String orderDistance;
        if (TextUtils.isEmpty(orderBean.getDestination())) {
            orderDistance = StringHelper.convertNum2TextForBigType(6);
            sb.append("来新订单啦， ")
                    .append(orderDistance).append("订单。从").append(orderBean.getReservationAddress())
                    .append("出发");
        } else {
            orderDistance = StringHelper.convertNum2TextForBigType(6);
            sb.append("来新订单啦， ")
                    .append(orderDistance).append("订单。从").append(orderBean.getReservationAddress())
                    .append("出发，到").append(orderBean.getDestination());
        }
        String s = sb.toString();
        TtsController.getInstance().startSpeaking(s);
    }

    @Override
    public void unBind() {
        super.unBind();
        // Stops any announcement still playing and releases the order after the prompt ends.
        TtsController.getInstance().stopSpeaking();
        order = null;
    }
}
