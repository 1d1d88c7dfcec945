/*
 * Validates and submits the change-password form. submitCommand runs modifyPassword, which checks
 * the inputs in a fixed order and sends MD5 digests of all three passwords through DriverService's
 * modifyPwd. On success it saves the new password, broadcasts a message and opens the login
 * screen.
 */
package com.quaralix.eludriver.menu.modifypwd;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityModifyPwdBinding;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

public class ModifyPwdPresenter extends BasePresenter<ActivityModifyPwdBinding, ModifyPwdView> {

    public ModifyPwdParams params;

    public ReplyCommand submitCommand;

    ModifyPwdPresenter(ActivityModifyPwdBinding binding, ModifyPwdView view) {
        super(binding, view);
        params = new ModifyPwdParams();
        // Runs modifyPassword each time the command is executed.
        submitCommand = new ReplyCommand(this:: modifyPassword);
    }

    @Override
    protected void initData() {
        ImageLoader.showImageView(getmView().getmActivity(),R.drawable.bg_frag_modify_pwd,R.drawable.bg_frag_modify_pwd,getmBinding().scrollView);
    }

    final void modifyPassword() {
        // Checks run in order and only the first failure is shown, e.g. old 'abc', new 'a1b2c3',
        // repeat 'a1b2c4' gives only the mismatch tip.
        if (TextUtils.isEmpty(params.getPassword())){
            getmView().showTip("请输入原密码");
        }else if (!StringHelper.equal(params.getNewPassword(),params.getRePassword())){
            getmView().showTip("请确认密码一致");
        }else if (StringHelper.IsPassword(params.getNewPassword())&&StringHelper.IsPassword(params.getRePassword())){
            add(DriverService.Factory.getInstance().modifyPwd(CryptoUtils.getMD5(params.getPassword()),
                    CryptoUtils.getMD5(params.getNewPassword()),CryptoUtils.getMD5(params.getRePassword())),
                    new BaseObserver<Result, LoadView>(getmView()) {
                        @Override
                        protected void onSuccess(Result result) {
                            //修改密码成功，跳转到登陆页面。
                            ToastUtils.showLong("修改密码成功");
                            // The stored value is CryptoUtils.encrypt of the plain new password,
                            // not the MD5 digest that was sent.
                            SharedPreferenceWrapper.getDriverPreference()
                                    .setFirstLaunch(false)
                                    .setPassword(CryptoUtils.encrypt(ModifyPwdPresenter.this.params.getNewPassword()));
                            // Broadcasts message 1200 with no payload before leaving for the login
                            // screen.
                            Messenger.getDefault().sendNoMsg(1200);
                            LoginAboutActivity.startActivity(ModifyPwdPresenter.this.getmView().getmActivity());
                        }
                    }, true);
        }else {
            getmView().showTip("请输入6-18位的字母数字组合密码");
        }
    }
}
