/*
 * Rx Action0 that calls onActionComplete on the SettingPresenter captured at creation, so an Rx
 * callback reaches that presenter instance.
 */
package com.quaralix.eludriver.menumore.setting;

import rx.functions.Action0;

final class SettingCompleteAction implements Action0 {
  private final SettingPresenter presenter;

  private SettingCompleteAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 lambdaFactory$(SettingPresenter presenter) {
    return new SettingCompleteAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionComplete();
  }
}
