/*
 * Click listener that passes every click, with the clicked view, to BaseActivity.onErrorClick; the
 * constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseActivityDClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityDClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onErrorClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityDClickListener(activity);
  }
}
