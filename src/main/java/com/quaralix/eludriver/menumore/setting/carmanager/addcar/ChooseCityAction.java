package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 start city selection on the view model.
 */
final class ChooseCityAction implements Action0 {
  private final AddCarViewModel viewModel;

  private ChooseCityAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new ChooseCityAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.chooseCity();
  }
}
