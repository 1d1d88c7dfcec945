/*
 * Backs the recommend screen with three commands bound to the layout: show a QR code for the
 * referral link, open the same link in a web view, or list the referees. The link is built from
 * the stored login name, so both link actions stop with a tip asking to log in again when it is
 * empty. The QR dialog is created once, reused on later taps, and dismissed and dropped in unBind.
 */
package com.quaralix.eludriver.menu.tuijian;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaralix.eludriver.binding.ActivityTuijianBinding;
import com.quaralix.eludriver.menu.tuijian.referee.RefereeActivity;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.command.ReplyCommand;

import rx.Observable;
import rx.Subscriber;

/**
 * 推荐好友：二维码、推荐页面、我的推荐
 */
public class TuijianViewModel extends BasePresenter<ActivityTuijianBinding, BaseView> {

    //立即推荐：二维码
    public ReplyCommand confirmCommand = new ReplyCommand(() -> showQrCode());
    //推荐页面
    public ReplyCommand urlCommand = new ReplyCommand(() -> openRecommendPage());
    //我的推荐
    public ReplyCommand todoCommand = new ReplyCommand(() -> openReferees());

    private QrCodeDialog qrCodeDialog;

    public TuijianViewModel(ActivityTuijianBinding binding, BaseView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
        getmBinding().tipBottomText.setText("好友扫描二维码即可注册成为司机");
    }

    /**
     * 推荐注册地址，推荐人为登录手机号（同司机注册页面）
     */
    String getRecommendUrl() {
        // The stored user name goes through CryptoUtils.decrypt, and the result becomes the
        // recommendPhone query value; an empty or null result gives null.
        String phone = CryptoUtils.decrypt(SharedPreferenceWrapper.getDriverPreference().getUserName());
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return "https://app.example/driver/enroll?recommendPhone=" + phone;
    }

    final void showQrCode() {
        String url = getRecommendUrl();
        LogUtils.i("recommendUrl:" + url);
        if (url == null) {
            getmView().showTip("未获取到推荐人信息，请重新登录");
            return;
        }
        if (qrCodeDialog == null) {
            qrCodeDialog = new QrCodeDialog(getmView().getmActivity());
        }
        // show comes before showLoading, so a reused dialog drops the bitmap kept from the last
        // tap and starts in the loading state.
        qrCodeDialog.show();
        qrCodeDialog.showLoading();
        // fromCallable turns a WriterException from createQrCode into onError, which closes the
        // dialog and shows a tip; the bitmap asked for is 600 pixels square.
        add(Observable.fromCallable(() -> QrCodeDialog.createQrCode(url, 600)), new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                qrCodeDialog.dismiss();
                getmView().showTip("生成二维码失败");
            }

            @Override
            public void onNext(Bitmap bitmap) {
                qrCodeDialog.setQrCode(bitmap);
            }
        });
    }

    final void openRecommendPage() {
        String url = getRecommendUrl();
        if (url == null) {
            getmView().showTip("未获取到推荐人信息，请重新登录");
            return;
        }
        WebViewActivity.loadUrl(getmView().getmActivity(), url, "推荐好友");
    }

    final void openReferees() {
        RefereeActivity.start(getmView().getmActivity());
    }

    @Override
    public void unBind() {
        super.unBind();
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }
        qrCodeDialog = null;
    }
}
