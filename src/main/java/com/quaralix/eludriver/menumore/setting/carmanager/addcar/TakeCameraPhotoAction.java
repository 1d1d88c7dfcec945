package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action start a camera photo on the view model.
 */
final class TakeCameraPhotoAction implements Action {
  private final AddCarViewModel viewModel;

  private TakeCameraPhotoAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new TakeCameraPhotoAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.takeCameraPhoto();
  }
}
