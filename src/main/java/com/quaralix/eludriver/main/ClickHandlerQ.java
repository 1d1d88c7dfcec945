/*
 * Forwards each click on the view it is attached to to MainPresenter.onOrderClick, passing the
 * clicked view through unchanged.
 */
package com.quaralix.eludriver.main;

import android.view.View;

final class ClickHandlerQ implements View.OnClickListener {
    private final MainPresenter activity;

    private ClickHandlerQ(MainPresenter ctx) {
        this.activity = ctx;
    }

    /**
     * Each call returns a new listener bound to the given presenter.
     */
    public static View.OnClickListener lambdaFactory$(MainPresenter ctx) {
        return new ClickHandlerQ(ctx);
    }

    @Override
    public void onClick(View view) {
        this.activity.onOrderClick(view);
    }
}
