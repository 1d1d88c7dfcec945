/*
 * Reports granted permissions to the view model's onStoragePermissionGranted. It places the
 * request code captured at creation ahead of the callback's own code and granted list.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.zalnonix.utils.permission.impl.PermissionGrantedListener;

import java.util.List;

final class StoragePermissionGrantedListener implements PermissionGrantedListener {
  private final AddCarViewModel viewModel;

  /**
   * Set once in create, so one listener always reports the same code whatever arg0 the grant
   * carries.
   */
  private final int requestCode;

  private StoragePermissionGrantedListener(AddCarViewModel viewModel, int requestCode) {
    this.viewModel = viewModel;
    this.requestCode = requestCode;
  }

  public static PermissionGrantedListener create(AddCarViewModel viewModel, int requestCode) {
    return new StoragePermissionGrantedListener(viewModel, requestCode);
  }

  @Override
  public void onPermissionsGranted(int arg0, List arg1) {
    viewModel.onStoragePermissionGranted(requestCode, arg0, arg1);
  }
}
