package com.quaralix.eludriver.menumore.setting;

import android.view.View;

import q.rorbin.badgeview.a_2;

final class BadgeDragListener implements a_2.a_3 {
  private static final BadgeDragListener instance = new BadgeDragListener();

  private BadgeDragListener() {
  }

  public static a_2.a_3 lambdaFactory$() {
    return instance;
  }

  @Override
  public void onDragStateChanged(int state, a_2 badge, View view) {
    SettingPresenter.BadgeDragHandler.onDragStateChanged(state, badge, view);
  }
}
