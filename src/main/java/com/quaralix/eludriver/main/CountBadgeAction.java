/*
 * RxJava action that casts each emitted value to Integer and passes it, with the captured
 * LogoutCallback, to the static onCountChanged; a non-Integer item throws ClassCastException.
 */
package com.quaralix.eludriver.main;

import rx.functions.Action1;

final class CountBadgeAction implements Action1 {
    private final LogoutCallback owner;

    private CountBadgeAction(LogoutCallback logoutCallback) {
        this.owner = logoutCallback;
    }

    public static Action1 lambdaFactory$(LogoutCallback logoutCallback) {
        return new CountBadgeAction(logoutCallback);
    }

    @Override
    public void call(Object obj) {
        LogoutCallback.onCountChanged(this.owner, (Integer) obj);
    }
}
