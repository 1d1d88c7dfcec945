package com.quaralix.eludriver.menumore.setting;

import e.c.a_2;

final class SettingStartAction implements a_2 {
  private final SettingPresenter presenter;

  private SettingStartAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static a_2 lambdaFactory$(SettingPresenter presenter) {
    return new SettingStartAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionStart();
  }
}
