/*
 * Turns a click on a flyco ActionSheetDialog item into a call to the static
 * AddCarViewModel.onActionSheetItemClick. It forwards the view model, a position fixed when create
 * built the listener, the dialog, and every click argument unchanged.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

final class ActionSheetItemClickListener implements OnOperItemClickL {
  private final AddCarViewModel viewModel;

  /**
   * Set once in create and separate from the pos argument of each click, so the handler receives
   * both values.
   */
  private final int position;

  private final ActionSheetDialog dialog;

  private ActionSheetItemClickListener(AddCarViewModel viewModel, int position,
      ActionSheetDialog dialog) {
    this.viewModel = viewModel;
    this.position = position;
    this.dialog = dialog;
  }

  public static OnOperItemClickL create(AddCarViewModel viewModel, int position,
      ActionSheetDialog dialog) {
    return new ActionSheetItemClickListener(viewModel, position, dialog);
  }

  @Override
  public void onOperItemClick(AdapterView parent, View view, int pos, long id) {
    AddCarViewModel.onActionSheetItemClick(viewModel, position, dialog, parent, view, pos, id);
  }
}
