/*
 * Validates the pay password form and sends the change. init binds this object to the layout, and
 * submitCommand runs submit. submit shows a tip for the first check that fails, or calls
 * requestModifyPayPwd. On success it shows a tip and finishes the activity two seconds later.
 * unBind sets params to null.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.paypwd;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.PayPwdBinding;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class PayPwdViewModel extends BasePresenter<PayPwdBinding, PayPwdView> {

    public PayPwdParams params = new PayPwdParams();

    public ReplyCommand submitCommand = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            submit();
        }
    });

    public PayPwdViewModel(PayPwdBinding mBinding, PayPwdView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
    }

    /**
     * The checks run in order: empty fields, then equal passwords, then StringHelper.IsPassword,
     * then the ID number. For example, pwd "abc123" with pwdAgain "abc124" stops at the mismatch
     * tip before the format check runs. The ID number passes if either RegexUtils.isIDCard18 or
     * isIDCard15 accepts it.
     */
    final void submit() {
        // params is null after unBind, so a late submit shows the incomplete-form tip instead of
        // throwing.
        if(params == null
                || TextUtils.isEmpty(params.getCertificationNo())
                || TextUtils.isEmpty(params.getPwd())
                || TextUtils.isEmpty(params.getPwdAgain())){
            getmView().showTip("请填写完整信息");
        }else{
            if(!params.getPwd().equals(params.getPwdAgain())){
                getmView().showTip("请确认密码一致");
            }else if(StringHelper.IsPassword(params.getPwd())==false){
                getmView().showTip("请输入6-18位的字母数字组合密码");
            }else if(RegexUtils.isIDCard18(params.getCertificationNo())==false
                    &&RegexUtils.isIDCard15(params.getCertificationNo())==false){
                getmView().showTip("请填写正确身份证信息");
            }else{
                requestModifyPayPwd();
            }
        }
    }

    /**
     * 修改支付密码
     */
    private void requestModifyPayPwd(){
        // The ID number goes through CryptoUtils.encryptHttp, and both passwords are sent only as
        // getMD5 digests.
        add(DriverService.Factory.getInstance().modifyPayPwd(CryptoUtils.encryptHttp(params.getCertificationNo()),
                CryptoUtils.getMD5(params.getPwd()),CryptoUtils.getMD5(params.getPwdAgain())),
                new BaseObserver<Result, LoadView>(getmView()){

                    @Override
                    protected void onSuccess(Result data) {
                        PayPwdViewModel.this.getmView().showTip("修改成功");
                        // A single item delayed by two seconds through add leaves the success tip
                        // on screen before onDelayFinished closes the activity.
                        PayPwdViewModel.this.add(Observable.just(1).delay(2, TimeUnit.SECONDS), new Action1() {
                            @Override
                            public void call(Object o) {
                                onDelayFinished(o);
                            }
                        });
                    }

                    private void onDelayFinished(Object o){
                        PayPwdViewModel.this.getmView().getmActivity().finish();
                    }

                },true);
    }


    @Override
    public void unBind() {
        super.unBind();
        params = null;
    }
}
