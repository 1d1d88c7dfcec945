/*
 * Click listener that passes every click, with the clicked view, to BaseActivity.onLeftClick; the
 * constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseActivityGClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityGClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLeftClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityGClickListener(activity);
  }
}
