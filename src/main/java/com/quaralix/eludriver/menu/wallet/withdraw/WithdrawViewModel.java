/*
 * Backs the withdraw menu with four public ReplyCommand fields. Each command wraps an action that
 * calls back into one open method, and these methods start the apply, record, identity or
 * pay-password screen from the view's activity. init places this object on the binding so that the
 * layout can reach those fields.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import com.quaralix.eludriver.binding.WithdrawBinding;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.ApplyActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.paypwd.PayPwdActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.record.RecordActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class WithdrawViewModel extends BasePresenter<WithdrawBinding, WithdrawView> {

    public WithdrawViewModel(WithdrawBinding binding, WithdrawView mView) {
        super(binding, mView);
    }

    /**
     * These initializers run during construction after the super call. Passing this is fine here
     * because each action only stores the reference and uses it when its command fires.
     */
    public ReplyCommand firstItemCommand = new ReplyCommand<>(WithdrawApplyAction.create(this));
    public ReplyCommand secondItemCommand = new ReplyCommand<>(WithdrawRecordAction.create(this));
    public ReplyCommand thirdItemCommand = new ReplyCommand<>(WithdrawIdentityAction.create(this));
    public ReplyCommand fourthItemCommand = new ReplyCommand<>(WithdrawPayPwdAction.create(this));

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
    }

    /**
     * Each open method starts its screen from getmActivity, so the view must still be attached to
     * an activity when a command fires.
     */
    final void openApply() {
        ApplyActivity.start(getmView().getmActivity());
    }

    final void openRecord() {
        RecordActivity.start(getmView().getmActivity());
    }

    final void openIdentity() {
        IdentityActivity.start(getmView().getmActivity());
    }

    final void openPayPwd() {
        PayPwdActivity.start(getmView().getmActivity());
    }

}
