/*
 * Reports granted permissions to the static AddCarViewModel.grantStoragePermission, adding a
 * request code captured at creation ahead of the code and list supplied by the permission
 * callback.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import com.zalnonix.utils.permission.impl.PermissionGrantedListener;

import java.util.List;

final class PermissionGrantedWithRequestCode implements PermissionGrantedListener {
  private final AddCarViewModel viewModel;

  /**
   * Fixed in create and may differ from the arg0 code delivered with the grant; both codes are
   * forwarded.
   */
  private final int requestCode;

  private PermissionGrantedWithRequestCode(AddCarViewModel viewModel, int requestCode) {
    this.viewModel = viewModel;
    this.requestCode = requestCode;
  }

  public static PermissionGrantedListener create(AddCarViewModel viewModel, int requestCode) {
    return new PermissionGrantedWithRequestCode(viewModel, requestCode);
  }

  @Override
  public void onPermissionsGranted(int arg0, List arg1) {
    AddCarViewModel.grantStoragePermission(viewModel, requestCode, arg0, arg1);
  }
}
