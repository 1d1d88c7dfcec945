package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action start city selection on the view model.
 */
final class ChooseCityAction implements Action {
  private final AddCarViewModel viewModel;

  private ChooseCityAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new ChooseCityAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.chooseCity();
  }
}
