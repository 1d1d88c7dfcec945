package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open VIN input on the view model.
 */
final class VinInputAction implements Action {
  private final AddCarViewModel viewModel;

  private VinInputAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new VinInputAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showVinInput();
  }
}
