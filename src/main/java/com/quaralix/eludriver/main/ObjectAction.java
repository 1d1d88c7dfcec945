/*
 * RxJava action that passes every emitted object uncast, with the captured MainPresenter, to the
 * static MainPresenter.onEvent.
 */
package com.quaralix.eludriver.main;

import rx.functions.Action1;

final class ObjectAction implements Action1 {
    private final MainPresenter owner;

    private ObjectAction(MainPresenter mainPresenter) {
        this.owner = mainPresenter;
    }

    public static Action1 lambdaFactory$(MainPresenter mainPresenter) {
        return new ObjectAction(mainPresenter);
    }

    @Override
    public void call(Object obj) {
        MainPresenter.onEvent(this.owner, obj);
    }
}
