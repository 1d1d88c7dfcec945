/*
 * Rx action behind the view model's fourth menu item: each time it is called, it has the view
 * model open the pay-password screen.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import rx.functions.Action0;

final class WithdrawPayPwdAction implements Action0 {
  private final WithdrawViewModel viewModel;

  private WithdrawPayPwdAction(WithdrawViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(WithdrawViewModel viewModel) {
    return new WithdrawPayPwdAction(viewModel);
  }

  @Override
  public void call() {
    this.viewModel.openPayPwd();
  }
}
