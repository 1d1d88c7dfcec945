package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open the date picker on the view model.
 */
final class DatePickerAction implements Action {
  private final AddCarViewModel viewModel;

  private DatePickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new DatePickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showDatePicker();
  }
}
