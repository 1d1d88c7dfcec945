/*
 * Action0 that calls MainPresenter.loadIncome each time the RxJava operator holding it runs it.
 */
package com.quaralix.eludriver.main;

final class RefreshTaskCallback implements rx.functions.Action0 {
    private final MainPresenter activity;

    private RefreshTaskCallback(MainPresenter ctx) {
        this.activity = ctx;
    }

    public static rx.functions.Action0 lambdaFactory$(MainPresenter ctx) {
        return new RefreshTaskCallback(ctx);
    }

    @Override
    public void call() {
        this.activity.loadIncome();
    }
}
