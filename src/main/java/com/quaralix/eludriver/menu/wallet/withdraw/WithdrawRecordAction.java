/*
 * Rx action behind the view model's second menu item: each time it is called, it has the view
 * model open the record screen.
 */
package com.quaralix.eludriver.menu.wallet.withdraw;

import rx.functions.Action0;

final class WithdrawRecordAction implements Action0 {
  private final WithdrawViewModel viewModel;

  private WithdrawRecordAction(WithdrawViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(WithdrawViewModel viewModel) {
    return new WithdrawRecordAction(viewModel);
  }

  @Override
  public void call() {
    this.viewModel.openRecord();
  }
}
