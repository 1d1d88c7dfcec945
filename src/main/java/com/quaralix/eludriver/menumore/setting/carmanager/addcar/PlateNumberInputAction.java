package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open plate number input on the view model.
 */
final class PlateNumberInputAction implements Action0 {
  private final AddCarViewModel viewModel;

  private PlateNumberInputAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new PlateNumberInputAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showPlateNumberInput();
  }
}
