/*
 * Slide-complete callback that passes the finished SlideView to MultiOrderPresenter.onSlideFirst,
 * so the presenter gets the exact slider that fired; it is built only through lambdaFactory$.
 */
package com.quaralix.eludriver.order.multi;

import com.zalnonix.ui.widget.slideview.SlideView;

final class FirstSlideCompleteListener implements SlideView.OnSlideCompleteListener {

  private final MultiOrderPresenter presenter;

  private FirstSlideCompleteListener(MultiOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static SlideView.OnSlideCompleteListener lambdaFactory$(MultiOrderPresenter presenter) {
    return new FirstSlideCompleteListener(presenter);
  }

  @Override
  public void onSlideComplete(SlideView arg0) {
    presenter.onSlideFirst(arg0);
  }
}
