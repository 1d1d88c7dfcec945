/*
 * Forwards clicks on a SuperTextView to actionTextViewClick of the SettingPresenter captured at
 * creation. The clicked view is passed along, so the presenter receives the view that was clicked.
 */
package com.quaralix.eludriver.menumore.setting;

import com.zalnonix.ui.widget.text.SuperTextView;

final class SettingTextViewClickListener implements SuperTextView.ClickListener {
  private final SettingPresenter presenter;

  private SettingTextViewClickListener(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  public static SuperTextView.ClickListener lambdaFactory$(SettingPresenter presenter) {
    return new SettingTextViewClickListener(presenter);
  }

  @Override
  public void onClickListener(SuperTextView view) {
    presenter.actionTextViewClick(view);
  }
}
