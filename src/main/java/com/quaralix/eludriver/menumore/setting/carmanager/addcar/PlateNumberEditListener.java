/*
 * Takes the text confirmed in an EditTextDialog and passes it straight to
 * AddCarViewModel.setPlateNumber, with no check here for empty or null input.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.quaralix.eludriver.menumore.edittext.EditTextDialog;

final class PlateNumberEditListener implements EditTextDialog.Callback {
  private final AddCarViewModel viewModel;

  private PlateNumberEditListener(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static EditTextDialog.Callback create(AddCarViewModel viewModel) {
    return new PlateNumberEditListener(viewModel);
  }

  @Override
  public void editText(String arg0) {
    viewModel.setPlateNumber(arg0);
  }
}
