/*
 * SlideView completion listener that forwards the slider that finished to
 * SingleOrderPresenter.onSlideComplete, so the presenter knows which slider fired and can act on
 * it.
 */
package com.quaralix.eludriver.order.single;

import com.zalnonix.ui.widget.slideview.SlideView;

final class PresenterSlideComplete implements SlideView.OnSlideCompleteListener {
  private final SingleOrderPresenter presenter;

  private PresenterSlideComplete(SingleOrderPresenter presenter) {
    this.presenter = presenter;
  }

  public static SlideView.OnSlideCompleteListener create(SingleOrderPresenter presenter) {
    return new PresenterSlideComplete(presenter);
  }

  @Override
  public void onSlideComplete(SlideView slideView) {
    presenter.onSlideComplete(slideView);
  }
}
