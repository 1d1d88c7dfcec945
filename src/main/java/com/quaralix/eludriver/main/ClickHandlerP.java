/*
 * Forwards each click on the view it is attached to to MainPresenter.onHistoryClick, passing the
 * clicked view through unchanged.
 */
package com.quaralix.eludriver.main;

import android.view.View;

final class ClickHandlerP implements View.OnClickListener {
    private final MainPresenter activity;

    private ClickHandlerP(MainPresenter ctx) {
        this.activity = ctx;
    }

    /**
     * Each call returns a new listener bound to the given presenter.
     */
    public static View.OnClickListener lambdaFactory$(MainPresenter ctx) {
        return new ClickHandlerP(ctx);
    }

    @Override
    public void onClick(View view) {
        this.activity.onHistoryClick(view);
    }
}
