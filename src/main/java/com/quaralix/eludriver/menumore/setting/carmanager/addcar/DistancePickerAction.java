package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open the distance picker on the view model.
 */
final class DistancePickerAction implements Action {
  private final AddCarViewModel viewModel;

  private DistancePickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new DistancePickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showDistancePicker();
  }
}
