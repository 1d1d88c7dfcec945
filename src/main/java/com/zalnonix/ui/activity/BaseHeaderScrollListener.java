/*
 * Adapts the CompatibleNestedScrollView scroll callback to BaseHeaderActivity.onScrollChanged,
 * passing the new and old x and y offsets through unchanged and in the same order; the constructor
 * is private, so instances come only from create.
 */
package com.zalnonix.ui.activity;

import com.zalnonix.ui.widget.CompatibleNestedScrollView;

final class BaseHeaderScrollListener implements CompatibleNestedScrollView.OnScrollChangeListener {
  private final BaseHeaderActivity activity;

  private BaseHeaderScrollListener(BaseHeaderActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    activity.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
  }

  public static CompatibleNestedScrollView.OnScrollChangeListener create(BaseHeaderActivity activity) {
    return new BaseHeaderScrollListener(activity);
  }
}
