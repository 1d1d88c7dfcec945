/*
 * Handles the member record fetched when the identity screen opens. It stores the member on the
 * view model, which submit() requires. If no certificate number is on record it enables the submit
 * button; otherwise it shows a tip and closes the screen one second later.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import android.text.TextUtils;

import com.quaralix.eludriver.main.bean.DriverMember;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

class MemberCallback extends BaseObserver<Result<DriverMember>, BaseView> {
    final IdentityViewModel viewModel;

    MemberCallback(IdentityViewModel viewModel, boolean isShowLoading) {
        // Only a loading flag is passed to the base observer here, and init() passes false.
        super(isShowLoading);
        this.viewModel = viewModel;
    }

    @Override
    protected void onSuccess(Result<DriverMember> result) {
        LogUtils.i(result.getData().toString());
        viewModel.member = result.getData();
        // TextUtils.isEmpty treats null as empty, so a missing or empty number enables submit,
        // while a member whose number is already set never gets the button.
        if (TextUtils.isEmpty(viewModel.member.getCertificate_no())) {
            viewModel.getmBinding().submitButton.setEnabled(true);
        } else {
            viewModel.getmView().showTip("您已验证过身份信息，无需再次验证");
            viewModel.add(Observable.just(1).delay(1, TimeUnit.SECONDS), new Action1() {
                @Override
                public void call(Object o) {
                    finishActivity(o);
                }
            });
        }
    }

    private void finishActivity(Object o) {
        viewModel.getmView().getmActivity().finish();
    }
}
