/*
 * Click listener that passes every click, with the clicked view, to
 * BaseHeaderActivity.onRightClick; the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseHeaderActivityBClickListener implements View.OnClickListener {
  private final BaseHeaderActivity activity;

  private BaseHeaderActivityBClickListener(BaseHeaderActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightClick(view);
  }

  public static View.OnClickListener create(BaseHeaderActivity activity) {
    return new BaseHeaderActivityBClickListener(activity);
  }
}
