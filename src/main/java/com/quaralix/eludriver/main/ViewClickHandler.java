/*
 * Forwards each click on the view it is attached to to MainPresenter.onTraverClick, passing the
 * clicked view through unchanged.
 */
package com.quaralix.eludriver.main;

import android.view.View;

final class ViewClickHandler implements View.OnClickListener {
    private final MainPresenter activity;

    private ViewClickHandler(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static View.OnClickListener lambdaFactory$(MainPresenter ctx) {
        return new ViewClickHandler(ctx);
    }

    @Override
    public void onClick(View view) {
        this.activity.onTraverClick(view);
    }
}
