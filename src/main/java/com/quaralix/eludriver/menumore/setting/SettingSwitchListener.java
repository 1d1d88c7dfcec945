/*
 * Forwards SuperTextView checked changes to actionSwitch on a captured SettingPresenter instance.
 * Because it holds a presenter, unlike the static-handler switch listeners, a new object is made
 * per call.
 */
package com.quaralix.eludriver.menumore.setting;

import android.widget.CompoundButton;

import com.zalnonix.ui.widget.text.SuperTextView;

final class SettingSwitchListener implements SuperTextView.CheckedChangeListener {
  private final SettingPresenter presenter;

  private SettingSwitchListener(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static SuperTextView.CheckedChangeListener lambdaFactory$(SettingPresenter presenter) {
    return new SettingSwitchListener(presenter);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean checked) {
    presenter.actionSwitch(button, checked);
  }
}
