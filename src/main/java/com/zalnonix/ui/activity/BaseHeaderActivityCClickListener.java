/*
 * Click listener that passes every click, with the clicked view, to
 * BaseHeaderActivity.onLeftClick; the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseHeaderActivityCClickListener implements View.OnClickListener {
  private final BaseHeaderActivity activity;

  private BaseHeaderActivityCClickListener(BaseHeaderActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLeftClick(view);
  }

  public static View.OnClickListener create(BaseHeaderActivity activity) {
    return new BaseHeaderActivityCClickListener(activity);
  }
}
