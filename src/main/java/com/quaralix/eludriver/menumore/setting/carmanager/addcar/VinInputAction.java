package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open VIN input on the view model.
 */
final class VinInputAction implements Action0 {
  private final AddCarViewModel viewModel;

  private VinInputAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new VinInputAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showVinInput();
  }
}
