/*
 * Forwards a permission denial to AddCarViewModel.onStoragePermissionDenied, passing the request
 * code and the denied list through unchanged; the view model reference is fixed when create builds
 * the listener.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.zalnonix.utils.permission.impl.PermissionDeniedListener;

import java.util.List;

final class StoragePermissionDeniedListener implements PermissionDeniedListener {
  private final AddCarViewModel viewModel;

  private StoragePermissionDeniedListener(AddCarViewModel viewModel) {
    this.viewModel = viewModel;
  }

  public static PermissionDeniedListener create(AddCarViewModel viewModel) {
    return new StoragePermissionDeniedListener(viewModel);
  }

  @Override
  public void onPermissionsDenied(int arg0, List arg1) {
    viewModel.onStoragePermissionDenied(arg0, arg1);
  }
}
