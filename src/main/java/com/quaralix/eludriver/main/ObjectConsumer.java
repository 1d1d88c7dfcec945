/*
 * Shared Action1 instance that passes every item it is given to
 * MainPresenter.MemberCallback.ignoreResult.
 */
package com.quaralix.eludriver.main;

final class ObjectConsumer implements rx.functions.Action1 {
    private static final ObjectConsumer INSTANCE = new ObjectConsumer();

    private ObjectConsumer() {
    }

    public static rx.functions.Action1 lambdaFactory$() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        MainPresenter.MemberCallback.ignoreResult(o);
    }
}
