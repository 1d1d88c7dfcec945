package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import reactive.functions.Action;

/**
 * Lets a reactive Action open album photo picking on the view model.
 */
final class PickAlbumPhotoAction implements Action {
  private final AddCarViewModel viewModel;

  private PickAlbumPhotoAction(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static Action create(AddCarViewModel viewModel) {
    return new PickAlbumPhotoAction(viewModel);
  }

  @Override
  public void call() {
    viewModel.pickAlbumPhoto();
  }
}
