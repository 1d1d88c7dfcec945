package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open the date picker on the view model.
 */
final class DatePickerAction implements Action0 {
  private final AddCarViewModel viewModel;

  private DatePickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new DatePickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showDatePicker();
  }
}
