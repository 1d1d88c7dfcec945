/*
 * Rx Action0 that calls onActionStart on the SettingPresenter it captured, so an Rx callback can
 * reach that presenter instance.
 */
package com.quaralix.eludriver.menumore.setting;

import rx.functions.Action0;

final class SettingStartAction implements Action0 {
  private final SettingPresenter presenter;

  private SettingStartAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 lambdaFactory$(SettingPresenter presenter) {
    return new SettingStartAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionStart();
  }
}
