package com.quaralix.eludriver.menumore.setting;

import e.c.a_2;

final class SettingCompleteAction implements a_2 {
  private final SettingPresenter presenter;

  private SettingCompleteAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static a_2 lambdaFactory$(SettingPresenter presenter) {
    return new SettingCompleteAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionComplete();
  }
}
