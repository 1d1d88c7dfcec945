/*
 * Zero-argument RxJava action whose call asks the captured MainPresenter to finishActivity; it
 * keeps no other state.
 */
package com.quaralix.eludriver.main;

import rx.functions.Action0;

final class ReloadAction implements Action0 {
    private final MainPresenter owner;

    private ReloadAction(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static Action0 lambdaFactory$(MainPresenter mainPresenter) {
        return new ReloadAction(mainPresenter);
    }

    @Override
    public void call() {
        this.owner.finishActivity();
    }
}
