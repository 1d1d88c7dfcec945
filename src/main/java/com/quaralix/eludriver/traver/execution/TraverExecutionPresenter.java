/*
 * Presenter for the trip-execution activity: it keeps the binding and view through BasePresenter,
 * and its init, called from onActivityStart, has an empty body.
 */
package com.quaralix.eludriver.traver.execution;

import com.quaralix.eludriver.binding.TraverExecutionBinding;
import com.zalnonix.ui.presenter.BasePresenter;

class TraverExecutionPresenter extends BasePresenter<TraverExecutionBinding, TraverExecutionActivityView> {

    TraverExecutionPresenter(TraverExecutionBinding dataBinding, TraverExecutionActivityView view) {
        super(dataBinding, view);
    }

    @Override
    protected void init() {

    }
}
