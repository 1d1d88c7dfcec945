/*
 * Sends the two stored push ids to the server and keeps the resulting RxJava subscription in a
 * composite owned by one lazily created instance. setPushId reads both ids from the driver
 * preferences, runs the call on the io scheduler and ignores its result and errors.
 * getSubscriptions swaps in a new CompositeSubscription once the old one is unsubscribed, because
 * a composite in that state unsubscribes anything added to it at once.
 */
package com.quaralix.eludriver.order.pushManager;

import com.quaralix.eludriver.api.DriverService;
import com.zalnonix.http.model.Result;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PushSubscriptionManager {

    private static PushSubscriptionManager instance;
    private CompositeSubscription subscriptions;

    private PushSubscriptionManager() {

    }

    public static PushSubscriptionManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PushSubscriptionManager.class) {
                if (instance == null) {
                    instance = new PushSubscriptionManager();
                }
            }
        }
        return instance;
    }

    private CompositeSubscription getSubscriptions() {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    public void addSubscription(Subscription s) {
        // A null subscription is skipped rather than added.
        if (s != null) {
            getSubscriptions().add(s);
        }
    }

    public void setPushId() {
        addSubscription(DriverService.Factory.getInstance().setPushId(
                SharedPreferenceWrapper.getDriverPreference().getString("KEY_JPUSH_REGISTRATION_ID"),
                SharedPreferenceWrapper.getDriverPreference().getString("KEY_GTPUSH_CLIENT_ID"))
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Result result) {

                    }
                }));
    }
}
