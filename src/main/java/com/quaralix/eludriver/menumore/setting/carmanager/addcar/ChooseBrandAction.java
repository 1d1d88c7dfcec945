package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action start brand selection on the view model.
 */
final class ChooseBrandAction implements Action {
  private final AddCarViewModel viewModel;

  private ChooseBrandAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new ChooseBrandAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.startChooseBrand();
  }
}
