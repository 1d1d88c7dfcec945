package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open the distance picker on the view model.
 */
final class DistancePickerAction implements Action0 {
  private final AddCarViewModel viewModel;

  private DistancePickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new DistancePickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showDistancePicker();
  }
}
