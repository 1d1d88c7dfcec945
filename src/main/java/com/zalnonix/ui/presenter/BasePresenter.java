package com.zalnonix.ui.presenter;

import android.databinding.ViewDataBinding;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of one screen: holds the screen's binding and view, and the subscriptions of the
 * requests it starts. The owner calls unBind when it is destroyed, which unsubscribes them all.
 *
 * @param <B> binding of the screen's layout
 * @param <V> view the screen implements
 */
public abstract class BasePresenter<B extends ViewDataBinding, V> {

    protected B mBinding;
    protected V mView;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(B binding, V view) {
        this.mBinding = binding;
        this.mView = view;
    }

    public B getmBinding() {
        return mBinding;
    }

    public V getmView() {
        return mView;
    }

    // Start hooks. The owning screen calls the one its presenter overrides; the base calls none.

    protected void init() {
    }

    protected void initData() {
    }

    protected void bind() {
    }

    protected void bindListeners() {
    }

    /**
     * 添加订阅，在 unBind 时取消
     */
    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread. The subscription ends in
     * unBind.
     */
    public <T> Subscription add(Observable<T> observable, Subscriber<? super T> subscriber) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        addSubscription(subscription);
        return subscription;
    }

    /**
     * As add(observable, subscriber); showLoading true makes a BaseObserver show the loading
     * dialog while the request runs, whatever it was built with.
     */
    public <T> Subscription add(Observable<T> observable, Subscriber<? super T> subscriber, boolean showLoading) {
        if (showLoading && subscriber instanceof BaseObserver) {
            ((BaseObserver) subscriber).setShowLoading(true);
        }
        return add(observable, subscriber);
    }

    /**
     * For delays and timers: onNext runs on the main thread, errors are ignored.
     */
    public <T> Subscription add(Observable<T> observable, Action1<? super T> onNext) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, BasePresenter::ignoreError);
        addSubscription(subscription);
        return subscription;
    }

    private static void ignoreError(Throwable throwable) {
    }

    /**
     * 取消所有订阅，页面销毁时调用
     */
    public void unBind() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
