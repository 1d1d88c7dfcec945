/*
 * Drives the reset-password form. bind loads the background image and creates a fresh
 * ResetPwdParams, which sendCodeCommand and submitCommand then read. Sending a code checks the
 * phone and requests an SMS with the encrypted phone; on success it disables the code button and
 * starts a one-second countdown timer. Submitting validates the phone, matching passwords,
 * password format and code, then posts the reset with MD5-hashed passwords. On success it posts a
 * LoginAboutEvent and stores the encrypted credentials. unBind cancels the countdown and drops
 * params, so the commands depend on bind having run and unBind not yet.
 */
package com.quaralix.eludriver.loginabout.resetpwd;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.FragResetPwdBinding;
import com.quaralix.eludriver.loginabout.bean.LoginAboutEvent;
import com.quaralix.eludriver.loginabout.bean.ResetPwdParams;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.bus.RxBus;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdViewModel extends BasePresenter<FragResetPwdBinding,ResetPwdView> {

    ResetPwdViewModel(FragResetPwdBinding mBinding, ResetPwdView mView) {
        super(mBinding, mView);
    }

    /**
     * Holds the form values; it is null until bind and again after unBind, and both commands
     * dereference it without a null check.
     */
    public ResetPwdParams params;
    @Override
    protected void bind() {
        ImageLoader.showImageView(getmView().getmActivity(), R.drawable.bg_frag_reset_pwd, R.drawable.bg_frag_reset_pwd,getmBinding().scrollView);
        params = new ResetPwdParams();
    }

    /**
     * Bound click commands; each one only delegates to the matching method below.
     */
    public ReplyCommand sendCodeCommand = new ReplyCommand<>(() -> {sendSmsCode();});
    public ReplyCommand submitCommand = new ReplyCommand<>(() -> {submitResetPassword();});

    /**
     * Countdown scheduler and its current task; both are replaced on each successful code request
     * and cancelled in unBind.
     */
    Timer timer;
    TimerTask timerTask;

    /*
             * 发送验证码
             */
    final void sendSmsCode() {
        // Stops before any request when the phone fails the simple mobile-number check.
        if (!RegexUtils.isMobileSimple(params.getPhone())) {
            getmView().showTip("请输入正确的手机号");
            return;
        }
        // 2为重置密码
        add(DriverService.Factory.getInstance().smsCode(CryptoUtils.encryptHttp(params.getPhone()),"2"), new BaseObserver<Result, ResetPwdView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                // The button stays unclickable until the countdown task resets it.
                getmBinding().btnGetCode.setClickable(false);
                getmBinding().btnGetCode.setBackground(ColorUtils.getDrawable(getmView().getmActivity(),R.drawable.bg_button_cornor_disenable));
                timerTask = new TimerTask() {
                    // Seconds left: the first tick, one second after scheduling, shows 59; the
                    // sixtieth shows 0 and the sixty-first resets the button.
                    int i = 60;

                    @Override
                    public void run() {
                        // The Timer runs on its own thread, so view updates are posted to the UI
                        // thread.
                        getmView().getmActivity().runOnUiThread(() -> {tickCountdown();});
                    }

                    final void tickCountdown() {
                        if (i > 0) {
                            i--;
                            getmBinding().btnGetCode.setText(i +" s后重发");
                        } else {
                            // 倒计时结束，停止本任务
                            cancel();
                            // Restores the background, text and clickability the button had before
                            // the request.
                            getmBinding().btnGetCode.setBackground(ColorUtils.getDrawable(getmView().getmActivity(),R.drawable.bg_button_cornor_verification));
                            getmBinding().btnGetCode.setText("获取");
                            getmBinding().btnGetCode.setClickable(true);
                        }
                    }
                };
                // Cancels any earlier timer so the old countdown schedules no more ticks before a
                // new one starts.
                if (timer != null) timer.cancel();
                timer = new Timer();
                // First tick after 1000 ms, then every 1000 ms.
                timer.schedule(timerTask,1000,1000);
            }
        }, true);
    }

    /*
     * 修改密码
     */
    final void submitResetPassword() {
        if (!RegexUtils.isMobileSimple(params.getPhone())) {
            getmView().showTip("请输入正确的手机号");
            return;
        }
        // Equality is checked before format, so mismatched inputs report the mismatch even when
        // both are malformed.
        if (!StringHelper.equal(params.getPassword(), params.getRePassword())) {
            getmView().showTip("请确认密码一致");
            return;
        }
        if (!StringHelper.IsPassword(params.getPassword())||!StringHelper.IsPassword(params.getRePassword())) {
            getmView().showTip("请输入6-18位的字母数字组合密码");
            return;
        }
        if (TextUtils.isEmpty(params.getCode())){
            getmView().showTip("请输入验证码");
            return;
        }
        // The phone goes through encryptHttp and both passwords go as MD5 digests, while the code
        // is sent as typed.
        add(DriverService.Factory.getInstance().resetPwd(CryptoUtils.encryptHttp(params.getPhone())
                , params.code
                , CryptoUtils.getMD5(params.getPassword())
                , CryptoUtils.getMD5(params.getRePassword())), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result result) {
                ToastUtils.showLong("修改密码成功");
                // Posts LoginAboutEvent with 0 on the default bus before the credentials are
                // saved.
                RxBus.getDefault().post(new LoginAboutEvent(0));
                // Saves the phone and the plain password encrypted with CryptoUtils.encrypt rather
                // than the MD5 form sent to the server, and sets the first-launch flag to false.
                SharedPreferenceWrapper.getDriverPreference().setFirstLaunch(false)
                                        .setUserName(CryptoUtils.encrypt(params.getPhone()))
                                        .setPassword(CryptoUtils.encrypt(params.getPassword()));
            }
        }, true);
    }

    @Override
    public void unBind() {
        // Base cleanup runs first, then the timer is stopped so it schedules no further ticks
        // against the binding.
        super.unBind();
        if (timerTask!=null){
            timerTask.cancel();
        }
        if (timer!=null)timer.cancel();
        // With params null, bind must run again before either command is used.
        params=null;
    }
}
