/*
 * Passes the text confirmed in an EditTextDialog, unchanged, to the static
 * AddCarViewModel.onTextEditConfirmed together with the view model fixed when create built the
 * listener.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.quaralix.eludriver.menumore.edittext.EditTextDialog;

final class TextEditConfirmedListener implements EditTextDialog.Callback {
  private final AddCarViewModel viewModel;

  private TextEditConfirmedListener(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static EditTextDialog.Callback create(AddCarViewModel viewModel) {
    return new TextEditConfirmedListener(viewModel);
  }

  @Override
  public void editText(String arg0) {
    AddCarViewModel.onTextEditConfirmed(viewModel, arg0);
  }
}
