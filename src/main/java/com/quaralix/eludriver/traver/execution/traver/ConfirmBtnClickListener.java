/*
 * Turns a dialog button click into a call on the presenter. The static factory captures the
 * presenter, the dialog and the execution bean, and each click forwards all three to arriveTrip.
 */
package com.quaralix.eludriver.traver.execution.traver;

import com.quaralix.eludriver.traver.bean.TraverExecutionBean;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;

final class ConfirmBtnClickListener implements OnBtnClickL {

    private final TraverExecutionFragPresenter presenter;
    private final MaterialDialog dialog;
    private final TraverExecutionBean executionBean;

    private ConfirmBtnClickListener(TraverExecutionFragPresenter presenter, MaterialDialog dialog, TraverExecutionBean executionBean) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.executionBean = executionBean;
    }

    public static OnBtnClickL create(TraverExecutionFragPresenter presenter, MaterialDialog dialog, TraverExecutionBean executionBean) {
        return new ConfirmBtnClickListener(presenter, dialog, executionBean);
    }

    @Override
    public void onBtnClick() {
        // This listener never dismisses the dialog itself; it hands the dialog to arriveTrip along
        // with the bean.
        presenter.arriveTrip(dialog, executionBean);
    }
}
