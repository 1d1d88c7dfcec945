/*
 * Click listener that passes every click, with the clicked view, to
 * BaseListMoreActivity.onErrorClick; the constructor is private, so instances come only from the
 * static create method.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListMoreActivityDClickListener implements View.OnClickListener {
  private final BaseListMoreActivity activity;

  private BaseListMoreActivityDClickListener(BaseListMoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onErrorClick(view);
  }

  public static View.OnClickListener create(BaseListMoreActivity activity) {
    return new BaseListMoreActivityDClickListener(activity);
  }
}
