/*
 * Click listener that passes every click, with the clicked view, to BaseListActivity.onRightClick;
 * the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListActivityFClickListener implements View.OnClickListener {
  private final BaseListActivity activity;

  private BaseListActivityFClickListener(BaseListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightClick(view);
  }

  public static View.OnClickListener create(BaseListActivity activity) {
    return new BaseListActivityFClickListener(activity);
  }
}
