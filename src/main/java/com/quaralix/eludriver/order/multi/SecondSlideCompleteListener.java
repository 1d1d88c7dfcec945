/*
 * Slide-complete callback that passes the finished SlideView to MultiOrderPresenter.onSlideSecond,
 * the counterpart of FirstSlideCompleteListener; it is built only through lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import com.zalnonix.ui.widget.slideview.SlideView;

final class SecondSlideCompleteListener implements SlideView.OnSlideCompleteListener {

  private final MultiOrderPresenter presenter;

  private SecondSlideCompleteListener(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static SlideView.OnSlideCompleteListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new SecondSlideCompleteListener(presenter);
  }

  @Override
  public void onSlideComplete(SlideView arg0) {
    presenter.onSlideSecond(arg0);
  }
}
