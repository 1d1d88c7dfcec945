/*
 * RxJava action that casts each emitted item to Long and hands it, with the captured
 * MainPresenter, to the static onIntervalTick.
 */
package com.quaralix.eludriver.main;

import rx.functions.Action1;

final class ElapsedTimeAction implements Action1 {
    private final MainPresenter owner;

    private ElapsedTimeAction(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static Action1 lambdaFactory$(MainPresenter mainPresenter) {
        return new ElapsedTimeAction(mainPresenter);
    }

    @Override
    public void call(Object obj) {
        MainPresenter.onIntervalTick(this.owner, (Long) obj);
    }
}
