/*
 * Rx Action0 that calls onActionFinish on the captured SettingPresenter, so an Rx stream can
 * notify that presenter instance when invoked.
 */
package com.quaralix.eludriver.menumore.setting;

import rx.functions.Action0;

final class SettingFinishAction implements Action0 {
  private final SettingPresenter presenter;

  private SettingFinishAction(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 lambdaFactory$(SettingPresenter presenter) {
    return new SettingFinishAction(presenter);
  }

  @Override
  public void call() {
    presenter.onActionFinish();
  }
}
