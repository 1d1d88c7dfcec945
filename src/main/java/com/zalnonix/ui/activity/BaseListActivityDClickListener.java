/*
 * Click listener that passes every click, with the clicked view, to BaseListActivity.onErrorClick;
 * the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListActivityDClickListener implements View.OnClickListener {
  private final BaseListActivity activity;

  private BaseListActivityDClickListener(BaseListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onErrorClick(view);
  }

  public static View.OnClickListener create(BaseListActivity activity) {
    return new BaseListActivityDClickListener(activity);
  }
}
