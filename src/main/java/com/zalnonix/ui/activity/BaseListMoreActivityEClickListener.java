/*
 * Click listener that passes every click, with the clicked view, to
 * BaseListMoreActivity.onRightTextClick; the constructor is private, so instances come only from
 * the static create method.
 */
package com.zalnonix.ui.activity;

import android.view.View;

final class BaseListMoreActivityEClickListener implements View.OnClickListener {
  private final BaseListMoreActivity activity;

  private BaseListMoreActivityEClickListener(BaseListMoreActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRightTextClick(view);
  }

  public static View.OnClickListener create(BaseListMoreActivity activity) {
    return new BaseListMoreActivityEClickListener(activity);
  }
}
