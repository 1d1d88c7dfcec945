/*
 * Click listener that passes every click, with the clicked view, to
 * BaseListActivity.onRightTextClick; the constructor is private, so instances come only from
 * create.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListActivityEClickListener implements View.OnClickListener {
  private final BaseListActivity activity;

  private BaseListActivityEClickListener(BaseListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightTextClick(view);
  }

  public static View.OnClickListener create(BaseListActivity activity) {
    return new BaseListActivityEClickListener(activity);
  }
}
