/*
 * Click listener that passes every click, with the clicked view, to BaseListActivity.onLeftClick;
 * the constructor is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListActivityGClickListener implements View.OnClickListener {
  private final BaseListActivity activity;

  private BaseListActivityGClickListener(BaseListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLeftClick(view);
  }

  public static View.OnClickListener create(BaseListActivity activity) {
    return new BaseListActivityGClickListener(activity);
  }
}
