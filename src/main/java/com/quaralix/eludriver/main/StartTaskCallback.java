/*
 * Action0 that calls MainPresenter.toggleMapFragment each time the RxJava operator holding it runs
 * it.
 */
package com.quaralix.eludriver.main;

final class StartTaskCallback implements rx.functions.Action0 {
    private final MainPresenter activity;

    private StartTaskCallback(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static rx.functions.Action0 lambdaFactory$(MainPresenter ctx) {
        return new StartTaskCallback(ctx);
    }

    @Override
    public void call() {
        this.activity.toggleMapFragment();
    }
}
