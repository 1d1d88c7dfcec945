/*
 * Button listener for a flyco MaterialDialog that, when pressed, passes both the dialog and a
 * SlideView to SingleOrderPresenter.confirmSlide. All three references are fixed by create, so
 * each dialog and slider pairing needs its own instance.
 */
package com.quaralix.eludriver.order.single;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.ui.widget.slideview.SlideView;

final class PresenterDialogSlideConfirm implements OnBtnClickL {
  private final SingleOrderPresenter presenter;

  private final MaterialDialog dialog;

  private final SlideView slideView;

  private PresenterDialogSlideConfirm(SingleOrderPresenter presenter, MaterialDialog dialog,
      SlideView slideView) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.slideView = slideView;
  }

  public static OnBtnClickL create(SingleOrderPresenter presenter, MaterialDialog dialog,
      SlideView slideView) {
    return new PresenterDialogSlideConfirm(presenter, dialog, slideView);
  }

  @Override
  public void onBtnClick() {
    // The slider is handed over with the dialog, so confirmSlide can act on both from this one
    // click.
    presenter.confirmSlide(dialog, slideView);
  }
}
