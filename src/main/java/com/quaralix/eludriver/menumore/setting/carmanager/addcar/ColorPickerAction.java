package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open the colour picker on the view model.
 */
final class ColorPickerAction implements Action0 {
  private final AddCarViewModel viewModel;

  private ColorPickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new ColorPickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showColorPicker();
  }
}
