package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 start model selection on the view model.
 */
final class ChooseModelAction implements Action0 {
  private final AddCarViewModel viewModel;

  private ChooseModelAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new ChooseModelAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.startChooseModel();
  }
}
