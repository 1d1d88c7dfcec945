package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import rx.functions.Action0;

/**
 * Lets a reactive Action0 open album photo picking on the view model.
 */
final class PickAlbumPhotoAction implements Action0 {
  private final AddCarViewModel viewModel;

  private PickAlbumPhotoAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action0 create(AddCarViewModel viewModel) {
    return new PickAlbumPhotoAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.pickAlbumPhoto();
  }
}
