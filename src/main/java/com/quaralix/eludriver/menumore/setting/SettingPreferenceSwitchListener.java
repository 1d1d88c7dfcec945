/*
 * Routes SuperTextView checked changes to the static SettingPresenter.onPreferenceSwitched,
 * passing along the button and its new checked state.
 */
package com.quaralix.eludriver.menumore.setting;

import android.widget.CompoundButton;

import com.zalnonix.ui.widget.text.SuperTextView;

final class SettingPreferenceSwitchListener implements SuperTextView.CheckedChangeListener {
  /**
   * It is stateless, so the same single instance is handed out to every widget that uses it.
   */
  private static final SettingPreferenceSwitchListener instance = new SettingPreferenceSwitchListener();

  private SettingPreferenceSwitchListener() {
  }

  public static SuperTextView.CheckedChangeListener lambdaFactory$() {
    return instance;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    SettingPresenter.onPreferenceSwitched(button, checked);
  }
}
