/*
 * Forwards each click on the view it is attached to to MainPresenter.onMapButtonClick, passing the
 * clicked view through unchanged.
 */
package com.quaralix.eludriver.main;

import android.view.View;

final class ClickHandlerT implements View.OnClickListener {
    private final MainPresenter activity;

    private ClickHandlerT(MainPresenter ctx) {
        this.activity = ctx;
    }

    /**
     * Each call returns a new listener bound to the given presenter.
     */
    public static View.OnClickListener lambdaFactory$(MainPresenter ctx) {
        return new ClickHandlerT(ctx);
    }

    @Override
    public void onClick(View view) {
        this.activity.onMapButtonClick(view);
    }
}
