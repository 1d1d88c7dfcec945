/*
 * Rx action behind the view model's third menu item: each time it is called, it has the view model
 * open the identity screen.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import rx.functions.Action0;

final class WithdrawIdentityAction implements Action0 {
  private final WithdrawViewModel viewModel;

  private WithdrawIdentityAction(WithdrawViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(WithdrawViewModel viewModel) {
    return new WithdrawIdentityAction(viewModel);
  }

  @Override
  public void call() {
    this.viewModel.openIdentity();
  }
}
