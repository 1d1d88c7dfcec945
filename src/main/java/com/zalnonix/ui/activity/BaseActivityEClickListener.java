/*
 * Click listener that passes every click, with the clicked view, to BaseActivity.onRightTextClick;
 * the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseActivityEClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private BaseActivityEClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightTextClick(view);
  }

  public static View.OnClickListener create(BaseActivity activity) {
    return new BaseActivityEClickListener(activity);
  }
}
