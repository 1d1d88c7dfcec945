/*
 * MaterialDialog button listener that captures the dialog, both orders, a SlideView and a text
 * when lambdaFactory$ runs, and on click passes all five to MultiOrderPresenter.startOrder. The
 * references are fixed at creation, so assigning different orders elsewhere afterwards does not
 * change what this listener sends.
 */
package com.quaralix.eludriver.order.multi;

import com.quaralix.eludriver.main.bean.OrderBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.ui.widget.slideview.SlideView;

final class SlideConfirmDialogClick implements OnBtnClickL {

  private final MultiOrderPresenter presenter;
  private final MaterialDialog dialog;
  private final OrderBean firstOrder;
  private final OrderBean secondOrder;
  private final SlideView slideView;
  private final String text;

  private SlideConfirmDialogClick(MultiOrderPresenter presenter, MaterialDialog dialog,
      OrderBean firstOrder, OrderBean secondOrder, SlideView slideView, String text) {
    this.presenter = presenter;
    this.dialog = dialog;
    this.firstOrder = firstOrder;
    this.secondOrder = secondOrder;
    this.slideView = slideView;
    this.text = text;
  }

  public static OnBtnClickL lambdaFactory$(MultiOrderPresenter presenter, MaterialDialog dialog,
      OrderBean firstOrder, OrderBean secondOrder, SlideView slideView, String text) {
    return new SlideConfirmDialogClick(presenter, dialog, firstOrder, secondOrder, slideView, text);
  }

  @Override
  public void onBtnClick() {
    // The dialog is passed along rather than dismissed here, so closing it is left to startOrder.
    presenter.startOrder(dialog, firstOrder, secondOrder, slideView, text);
  }
}
