/*
 * Dialog click listener that captures nothing, so one static instance is shared by every caller;
 * each click goes to the static MultiOrderPresenter.ignoreDialog.
 */
package com.quaralix.eludriver.order.multi;

import android.content.DialogInterface;

final class StaticDialogClickListener implements DialogInterface.OnClickListener {

  private static final StaticDialogClickListener INSTANCE = new StaticDialogClickListener();

  private StaticDialogClickListener() {
  }

  public static DialogInterface.OnClickListener lambdaFactory$() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface arg0, int arg1) {
    MultiOrderPresenter.ignoreDialog(arg0, arg1);
  }
}
