/*
 * Turns a click on a NormalListDialog row into a call to the static
 * AddCarViewModel.onNormalListItemClick. It forwards the view model, the dialog and its option
 * strings, all fixed at creation, plus the click arguments.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

final class NormalListItemClickListener implements OnOperItemClickL {
  private final AddCarViewModel viewModel;

  private final NormalListDialog dialog;

  /**
   * Kept with the listener and passed alongside the clicked position on each click, so the handler
   * receives the options and the index together.
   */
  private final String[] options;

  private NormalListItemClickListener(AddCarViewModel viewModel, NormalListDialog dialog,
      String[] options) {
    this.viewModel = viewModel;
    this.dialog = dialog;
    this.options = options;
  }

  public static OnOperItemClickL create(AddCarViewModel viewModel, NormalListDialog dialog,
      String[] options) {
    return new NormalListItemClickListener(viewModel, dialog, options);
  }

  @Override
  public void onOperItemClick(AdapterView parent, View view, int position, long id) {
    AddCarViewModel.onNormalListItemClick(viewModel, dialog, options, parent, view, position, id);
  }
}
