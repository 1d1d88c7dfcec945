/*
 * Dialog click listener that passes every click, with its dialog and button index, to
 * SingleOrderPresenter.doNothing.
 */
package com.quaralix.eludriver.order.single;

import android.content.DialogInterface;

final class DismissDialogClick implements DialogInterface.OnClickListener {
  /**
   * One shared instance is enough because the listener keeps no state, so create hands out the
   * same object every time.
   */
  private static final DismissDialogClick INSTANCE = new DismissDialogClick();

  private DismissDialogClick() {}

  public static DialogInterface.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SingleOrderPresenter.doNothing(dialog, which);
  }
}
