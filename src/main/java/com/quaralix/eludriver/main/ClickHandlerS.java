package com.quaralix.eludriver.main;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener bound to one presenter; every click goes to onReservationClick with its view.
 */
final class ClickHandlerS implements View.OnClickListener {
    private final MainPresenter activity;

    private ClickHandlerS(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static View.OnClickListener lambdaFactory$(MainPresenter ctx) {
        return new ClickHandlerS(ctx);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.activity.onReservationClick(view);
    }
}
