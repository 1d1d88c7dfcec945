/*
 * RxJava action that casts each emitted item to a raw List and passes it, with the captured
 * UnfinishedOrderCallback, to the static onOrderList; element types are not checked here.
 */
package com.quaralix.eludriver.main;

import java.util.List;

import rx.functions.Action1;

final class OrderListAction implements Action1 {
    private final UnfinishedOrderCallback owner;

    private OrderListAction(UnfinishedOrderCallback unfinishedOrderCallback) {
        this.owner = unfinishedOrderCallback;
    }

    public static Action1 lambdaFactory$(UnfinishedOrderCallback unfinishedOrderCallback) {
        return new OrderListAction(unfinishedOrderCallback);
    }

    @Override
    public void call(Object obj) {
        UnfinishedOrderCallback.onOrderList(this.owner, (List) obj);
    }
}
