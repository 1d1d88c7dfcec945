/*
 * Checks the entered name and ID card number and sends them as a member update, together with the
 * member's existing profile fields. init() disables submit and loads the member, and
 * MemberCallback stores that member and enables submit only if no certificate number is on record.
 * submit() needs that member, two non-empty fields and a 15- or 18-digit ID format before it calls
 * updateMember, whose result UpdateMemberCallback handles.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.IdentityBinding;
import com.quaralix.eludriver.main.bean.DriverMember;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import rx.functions.Action0;

public class IdentityViewModel extends BasePresenter<IdentityBinding, IdentityView> {

    public IdentityParams params = new IdentityParams();

    public ReplyCommand submitCommand = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            submit();
        }
    });

    DriverMember member;

    public IdentityViewModel(IdentityBinding binding, IdentityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        // Submit stays off until MemberCallback finds that the member has no certificate number
        // yet.
        getmBinding().submitButton.setEnabled(false);

        loadMember();
    }

    final void submit() {
        // A null member means the load has not finished or has failed, so this shows a tip and
        // fetches the member again, and a later tap can go ahead.
        if (member != null) {
            if (params == null || TextUtils.isEmpty(params.getName()) || TextUtils.isEmpty(params.getCertificationNo())) {
                getmView().showTip("请填写完整信息");
            } else {
                verifyAndUpdate(params.getName(), params.getCertificationNo());
            }
        } else {
            getmView().showTip("未获取到用户信息，请重试");
            loadMember();
        }
    }

    private void verifyAndUpdate(String name, String certificationNO) {

        if (!RegexUtils.isIDCard15(certificationNO) && !RegexUtils.isIDCard18(certificationNO)) {
            getmView().showTip("请填写正确身份证信息");
        } else {
            // All other profile fields are copied from the loaded member so they are sent as
            // loaded; only the ID number and the name are replaced, each passed through
            // CryptoUtils.encryptHttp first.
            UpdateMemberParams memberParams = new UpdateMemberParams(member.getPost_code(),
                    member.getNick_name(),
                    member.getCounty(),
                    member.getProvince(),
                    member.getCity(),
                    member.getAddress(),
                    member.getEmail(),
                    member.getGender(),
                    CryptoUtils.encryptHttp(certificationNO),
                    CryptoUtils.encryptHttp(name));

            LogUtils.i(memberParams.toString());
            add(DriverService.Factory.getInstance().updateMember(memberParams.getParams()), new UpdateMemberCallback(this, getmView()), true);
        }
    }

    private void loadMember() {
        add(DriverService.Factory.getInstance().member(), new MemberCallback(this, false));
    }

    @Override
    public void unBind() {
        super.unBind();
        // After unbinding, both references are dropped, so a later submit would take the
        // missing-member branch.
        member = null;
        params = null;
    }
}
