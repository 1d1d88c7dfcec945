package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open the colour picker on the view model.
 */
final class ColorPickerAction implements Action {
  private final AddCarViewModel viewModel;

  private ColorPickerAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new ColorPickerAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.showColorPicker();
  }
}
