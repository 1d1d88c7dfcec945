package com.quaralix.eludriver.menumore.setting;

import e.c.a_2;

final class SettingFinishAction implements a_2 {
  private final SettingPresenter presenter;

  private SettingFinishAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static a_2 lambdaFactory$(SettingPresenter presenter) {
    return new SettingFinishAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionFinish();
  }
}
