package com.quaralix.eludriver.menumore.setting;

import e.c.a_2;

final class SettingGlobalAction implements a_2 {
  private static final SettingGlobalAction instance = new SettingGlobalAction();

  private SettingGlobalAction() {
  }

  public static a_2 lambdaFactory$() {
    return instance;
  }

  @Override
  public void call() {
    SettingPresenter.onGlobalAction();
  }
}
