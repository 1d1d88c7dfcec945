package com.zalnonix.ui.presenter;

import android.text.TextUtils;

import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber for the app's requests. It shows the loading dialog while the request runs when
 * asked, and unwraps a {@link Result}: status OK goes to onSuccess, NOAUTH to the view's noAuth,
 * any other status to onError(String) with the server's message. A failed request (no network,
 * timeout, HTTP error) arrives in onError(Throwable), which shows a readable tip; subclasses that
 * override it call super so the loading dialog still hides.
 *
 * @param <T> the response, usually a Result
 * @param <V> the view told about loading, tips and noAuth; may be null
 */
public abstract class BaseObserver<T, V extends LoadView> extends Subscriber<T> {

    private final V view;
    private boolean isShowLoading;
    // With it set, success shows the content page and a failure the error page.
    private final boolean isShowContent;
    private boolean isLoadingShown;

    public BaseObserver() {
        this(null, false, false);
    }

    public BaseObserver(boolean isShowLoading) {
        this(null, isShowLoading, false);
    }

    public BaseObserver(V view) {
        this(view, true, false);
    }

    public BaseObserver(V view, boolean isShowLoading) {
        this(view, isShowLoading, false);
    }

    public BaseObserver(V view, boolean isShowLoading, boolean isShowContent) {
        this.view = view;
        this.isShowLoading = isShowLoading;
        this.isShowContent = isShowContent;
    }

    void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view's loading ends with the request even when the caller showed it (finishing an
        // order shows it, then asks the fare with loading off).
        isLoadingShown = view != null;
        if (isShowLoading && view != null) {
            view.showProgress(true, 0);
        }
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        if (!(t instanceof Result)) {
            onSuccess(t);
            return;
        }
        Result result = (Result) t;
        String status = result.getStatus();
        if ("OK".equalsIgnoreCase(status)) {
            if (isShowContent && view != null) {
                view.showContent(1);
            }
            onSuccess(t);
        } else if ("NOAUTH".equalsIgnoreCase(status)) {
            if (view != null) {
                view.noAuth();
            }
        } else {
            if (isShowContent && view != null) {
                view.showContent(2);
            }
            onError(TextUtils.isEmpty(result.getMsg()) ? "请求失败" : result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (isShowContent && view != null) {
            view.showContent(2);
        }
        showTip(readableMessage(e));
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    /**
     * 请求成功（status 为 OK）
     */
    protected abstract void onSuccess(T t);

    /**
     * 请求失败，msg 为服务端返回的提示，默认显示该提示
     */
    protected void onError(String msg) {
        showTip(msg);
    }

    /**
     * 失败时是否显示提示
     */
    public boolean isShowTip() {
        return true;
    }

    private void showTip(String msg) {
        if (view != null && isShowTip() && !TextUtils.isEmpty(msg)) {
            view.showTip(msg);
        }
    }

    private void hideLoading() {
        if (isLoadingShown) {
            isLoadingShown = false;
            if (view != null) {
                view.showProgress(false, 0);
            }
        }
    }

    private static String readableMessage(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        } else if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            return "网络异常，请稍后重试";
        }
        return "请求失败，请稍后重试";
    }
}
