/*
 * Passes a date chosen in the bottom-sheet DatePickerDialog to the static
 * AddCarViewModel.onDatePicked, together with the dialog and the year, month and day exactly as
 * the picker delivered them.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.philliphsu.bottomsheetpickers.date.DatePickerDialog;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
  private final AddCarViewModel viewModel;

  private DatePickedListener(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static DatePickerDialog.OnDateSetListener create(AddCarViewModel viewModel) {
    return new DatePickedListener(viewModel);
  }

  @Override
  public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
    AddCarViewModel.onDatePicked(viewModel, dialog, year, month, day);
  }
}
