/*
 * Click listener that passes every click, with the clicked view, to
 * BaseListMoreActivity.onRightClick; the constructor is private, so instances come only from the
 * static create method.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListMoreActivityFClickListener implements View.OnClickListener {
  private final BaseListMoreActivity activity;

  private BaseListMoreActivityFClickListener(BaseListMoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightClick(view);
  }

  public static View.OnClickListener create(BaseListMoreActivity activity) {
    return new BaseListMoreActivityFClickListener(activity);
  }
}
