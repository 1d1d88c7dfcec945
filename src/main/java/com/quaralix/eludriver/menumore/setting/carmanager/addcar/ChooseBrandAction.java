package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 start brand selection on the view model.
 */
final class ChooseBrandAction implements Action0 {
  private final AddCarViewModel viewModel;

  private ChooseBrandAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new ChooseBrandAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.startChooseBrand();
  }
}
