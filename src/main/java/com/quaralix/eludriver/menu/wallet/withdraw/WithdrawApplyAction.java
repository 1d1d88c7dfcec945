/*
 * Rx action behind the view model's first menu item: each time it is called, it has the view model
 * open the apply screen.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import rx.functions.Action0;

final class WithdrawApplyAction implements Action0 {
  private final WithdrawViewModel viewModel;

  private WithdrawApplyAction(WithdrawViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(WithdrawViewModel viewModel) {
    return new WithdrawApplyAction(viewModel);
  }

  @Override
  public void call() {
    this.viewModel.openApply();
  }
}
