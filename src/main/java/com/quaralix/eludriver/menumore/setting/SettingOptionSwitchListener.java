/*
 * Routes SuperTextView checked changes to the static SettingPresenter.onOptionSwitched, passing
 * the button and its new checked state.
 */
package com.quaralix.eludriver.menumore.setting;

import android.widget.CompoundButton;

import com.zalnonix.ui.widget.text.SuperTextView;

final class SettingOptionSwitchListener implements SuperTextView.CheckedChangeListener {
  /**
   * It is stateless, so one shared instance is returned for every widget it is attached to.
   */
  private static final SettingOptionSwitchListener instance = new SettingOptionSwitchListener();

  private SettingOptionSwitchListener() {
  }

  public static SuperTextView.CheckedChangeListener lambdaFactory$() {
    return instance;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    SettingPresenter.onOptionSwitched(button, checked);
  }
}
