/*
 * Click listener that passes every click, with the clicked view, to
 * BaseListMoreActivity.onLeftClick; the constructor is private, so instances come only from the
 * static create method.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListMoreActivityGClickListener implements View.OnClickListener {
  private final BaseListMoreActivity activity;

  private BaseListMoreActivityGClickListener(BaseListMoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onLeftClick(view);
  }

  public static View.OnClickListener create(BaseListMoreActivity activity) {
    return new BaseListMoreActivityGClickListener(activity);
  }
}
