/*
 * Drives the wallet screen. It shows the current balance from DriverService.yEAmount in the first
 * item. It also exposes three commands the layout can bind to open the balance, balance detail and
 * withdraw screens. init binds this view model into the layout, subscribes to Messenger message
 * 1206 so a recharge made on another screen reloads the balance, and then loads the balance once;
 * unBind removes that subscription.
 */
package com.quaralix.eludriver.menu.wallet;

import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityWalletBinding;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.menu.wallet.balance.BalanceActivity;
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.WithdrawActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

public class WalletViewModel extends BasePresenter<ActivityWalletBinding,WalletView> {

    /**
     * These lambdas call getmView() only when a command runs, not when the field is initialized.
     */
    public ReplyCommand balanceCommand = new ReplyCommand(() -> BalanceActivity.start(getmView().getmActivity()));

    public ReplyCommand balanceDetailCommand = new ReplyCommand(() -> openBalanceDetail());

    public ReplyCommand withdrawCommand = new ReplyCommand(() -> openWithdraw());

    public WalletViewModel(ActivityWalletBinding binding, WalletView v) {
        super(binding, v);
    }

    @Override
    protected void init() {
        // The commands can be reached from the layout only after the view model is set on the
        // binding.
        getmBinding().setViewModel(this);
        // 1206: balance changed message
        Messenger.getDefault().register(getmView().getmActivity(),1206,() -> refreshBalance());
        // This is the first load; later loads come from message 1206 through refreshBalance.
        loadBalance();
    }

    final void refreshBalance(){
        loadBalance();
    }

    private void loadBalance(){
        add(DriverService.Factory.getInstance().yEAmount(), new BaseObserver<Result<YEAmount>, BaseView>(false) {
            @Override
            protected void onSuccess(Result<YEAmount> yeAmountResult) {
                // The yuan sign is prefixed to getYe(), so a value of 12.5 shows as ￥12.5.
                WalletViewModel.this.getmBinding().firstItem.setRightString("￥"+yeAmountResult.getData().getYe());
            }
        });
    }

    /**
     * 打开余额明细
     */
    final void openBalanceDetail(){
        BalanceDetailActivity.start(getmView().getmActivity());
    }

    /**
     * 打开提现
     */
    final void openWithdraw(){
        WithdrawActivity.start(getmView().getmActivity());
    }

    @Override
    public void unBind() {
        super.unBind();
        // Unregisters by the activity, the same key used in init, so the 1206 subscription ends
        // with the screen.
        Messenger.getDefault().unregister(getmView().getmActivity());
    }
}
