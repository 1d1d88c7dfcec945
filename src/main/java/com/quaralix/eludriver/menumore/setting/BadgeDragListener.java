/*
 * Forwards badge drag-state changes to a static handler on SettingPresenter through one shared
 * listener object.
 */
package com.quaralix.eludriver.menumore.setting;

import android.view.View;

import q.rorbin.badgeview.Badge;

final class BadgeDragListener implements Badge.OnDragStateChangedListener {
  /**
   * It holds no state, so one instance serves every caller.
   */
  private static final BadgeDragListener instance = new BadgeDragListener();

  private BadgeDragListener() {
  }

  public static Badge.OnDragStateChangedListener lambdaFactory$() {
    return instance;
  }

  @Override
  public void onDragStateChanged(int state, Badge badge, View view) {
    SettingPresenter.onBadgeDragStateChanged(state, badge, view);
  }
}
