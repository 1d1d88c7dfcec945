/*
 * Item-click listener for a NormalListDialog that hands the dialog and the full click details to
 * MultiOrderPresenter.onOrderChosen.
 */
package com.quaralix.eludriver.order.multi;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

final class ListItemClick implements OnOperItemClickL {

  private final MultiOrderPresenter presenter;
  private final NormalListDialog dialog;

  private ListItemClick(MultiOrderPresenter presenter, NormalListDialog dialog) {
    this.presenter = presenter;
    this.dialog = dialog;
  }

  public static OnOperItemClickL lambdaFactory$(MultiOrderPresenter presenter,
      NormalListDialog dialog) {
    return new ListItemClick(presenter, dialog);
  }

  @Override
  public void onOperItemClick(final AdapterView parent, final View view, final int position,
      final long id) {
    // Parent, view, position and id go through unchanged, and the dialog is not dismissed here, so
    // both the choice and closing the list are left to onOrderChosen.
    presenter.onOrderChosen(dialog, parent, view, position, id);
  }
}
