package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action start model selection on the view model.
 */
final class ChooseModelAction implements Action {
  private final AddCarViewModel viewModel;

  private ChooseModelAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new ChooseModelAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.startChooseModel();
  }
}
