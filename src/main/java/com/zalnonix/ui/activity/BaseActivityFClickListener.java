/*
 * Click listener that passes every click, with the clicked view, to BaseActivity.onRightClick; the
 * constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseActivityFClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityFClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityFClickListener(activity);
  }
}
