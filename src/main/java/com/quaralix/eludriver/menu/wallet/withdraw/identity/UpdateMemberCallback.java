/*
 * Handles a successful member update from the identity form: it disables submit, shows a success
 * tip and finishes the activity one second later.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.identity;

import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

class UpdateMemberCallback extends BaseObserver<Result, BaseView> {


    final IdentityViewModel viewModel;

    UpdateMemberCallback(IdentityViewModel viewModel, BaseView view) {
        super(view);
        this.viewModel = viewModel;
    }

    @Override
    protected void onSuccess(Result result) {
        LogUtils.i(result.toString());
        // Turning the button off before the delay keeps it disabled during the second before the
        // screen closes, so the same data cannot be sent again.
        viewModel.getmBinding().submitButton.setEnabled(false);
        viewModel.getmView().showTip("提交成功");
        // close the screen one second after the tip is shown
        viewModel.add(Observable.just(1).delay(1, TimeUnit.SECONDS), new Action1() {
            @Override
            public void call(Object o) {
                finishActivity(o);
            }
        });
    }

    private void finishActivity(Object o) {
        viewModel.getmView().getmActivity().finish();
    }
}
