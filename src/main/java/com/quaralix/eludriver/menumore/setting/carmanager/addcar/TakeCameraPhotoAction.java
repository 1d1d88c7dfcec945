package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 start a camera photo on the view model.
 */
final class TakeCameraPhotoAction implements Action0 {
  private final AddCarViewModel viewModel;

  private TakeCameraPhotoAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new TakeCameraPhotoAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.takeCameraPhoto();
  }
}
