/*
 * Rx Action0 that calls the static SettingPresenter.onGlobalAction. It has no state, so one
 * instance is shared.
 */
package com.quaralix.eludriver.menumore.setting;

import rx.functions.Action0;

final class SettingGlobalAction implements Action0 {
  private static final SettingGlobalAction instance = new SettingGlobalAction();

  private SettingGlobalAction() {
  }

  public static Action0 lambdaFactory$() {
    return instance;
  }

  @Override
  public void call() {
    SettingPresenter.onGlobalAction();
  }
}
