package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open plate number input on the view model.
 */
final class PlateNumberInputAction implements Action {
  private final AddCarViewModel viewModel;

  private PlateNumberInputAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new PlateNumberInputAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showPlateNumberInput();
  }
}
