/*
 * Runs the launch flow. init sets the splash image and calls showPrivacyPolicy. On first launch,
 * while the "showAdRes" preference is still true, that method shows a consent dialog. Agreeing
 * applies the map SDK privacy flags, starts push, opens the next screen and clears the preference.
 * Later launches choose the screen from resultReceived and from whether the ad directory holds
 * files. checkApp is a separate entry point: it asks the server for check values for the installed
 * version code and calls init only when the local check finds no change.
 */
package com.quaralix.eludriver.start;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.FileUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.AppPaths;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.binding.LauncherBinding;
import com.quaralix.eludriver.loginabout.LoginAboutActivity;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.start.ad.AdActivity;
import com.quaralix.eludriver.start.bean.CheckAppBean;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.SnackbarUtils2;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.preference.TrayPreferences;
import com.zalnonix.utils.security.AppCheckUtils;

class LauncherPresenter extends BasePresenter<LauncherBinding, LauncherView> {

    LauncherPresenter(LauncherBinding binding, LauncherView view) {
        super(binding, view);
    }

    /**
     * Set by handleActivityResult once a launched screen returns; after that, showPrivacyPolicy
     * and onAgree go straight to the login screen instead of opening the ad screen again.
     */
    private boolean resultReceived;

    public void checkApp() {
        PackageManager packageManager = getmView().getmActivity().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getmView().getmActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        add(DriverService.Factory.getInstance().checkApp(packageInfo.versionCode),
                new BaseObserver<Result<CheckAppBean>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<CheckAppBean> t) {
                        if (t != null) {
                            CheckAppBean bean = t.getData();
                            if (bean != null) {
                                // When the server values do not match the installed app, only a
                                // snackbar is shown and init never runs, so the launch stops on
                                // the splash screen.
                                if (AppCheckUtils.checkAppChanged(LauncherPresenter.this.getmView().getmActivity(), bean.getCrc(), bean.getHvalue())) {
                                    SnackbarUtils2.LongSnackbar(LauncherPresenter.this.getmBinding().bgImage, "apk变动，请到官方网站下载正版apk！").show();//检测到app被修改！
                                } else {
                                    LauncherPresenter.this.init();
                                }
                            } else {
                                // A response with null data counts as a verification failure,
                                // while a null response is treated the same as a connection error.
                                showVerifyErrorDialog();
                            }
                        } else {
                            showServerErrorDialog();
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        LogUtils.i(msg);
                        // Network or request errors share the server-error dialog, whose only
                        // button finishes the activity.
                        showServerErrorDialog();
                    }
                });
    }

    /**
     * Not cancelable, so the only way out is the OK button, which finishes the launcher.
     */
    private void showServerErrorDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getmView().getmActivity())
                .setTitle("连接服务器失败，请稍后重试")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getmView().getmActivity().finish();
                    }
                });
        // Skips showing when the activity is already finishing, since a dialog cannot attach to a
        // closing window.
        if (!getmView().getmActivity().isFinishing()) {
            builder.create().show();
        }
    }

    private void showVerifyErrorDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getmView().getmActivity())
                .setTitle("校验App失败，请稍后重试")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getmView().getmActivity().finish();
                    }
                });
        if (!getmView().getmActivity().isFinishing()) {
            builder.create().show();
        }
    }

    @Override
    protected void init() {
        ImageLoader.showImageView(getmView().getmActivity(),
                R.mipmap.img_start_client, R.mipmap.img_start_client, getmBinding().bgImage);

        showPrivacyPolicy();
    }

    void showPrivacyPolicy() {
        // Defaults to true, so a fresh install sees the consent dialog; it becomes false only in
        // onAgree.
        boolean showAd = TrayPreferences.getInstance().getBoolean("showAdRes", true);
        if (showAd) {//用户首次开启App
            final Dialog dialog = new Dialog(getmView().getmActivity());
            // Back press and outside taps are both blocked, so the user must choose agree or
            // disagree.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_privacy_policy);

            TextView content = (TextView) dialog.findViewById(R.id.tvContent);
            TextView disAgreeView = (TextView) dialog.findViewById(R.id.tvDisAgree);
            TextView agreeView = (TextView) dialog.findViewById(R.id.tvAgree);

            String contentText = getmView().getmActivity().getString(R.string.str_dialog_privacy_policy);
            SpannableString spannableString = new SpannableString(contentText);
            ClickableSpan privacyPolicySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.loadUrl(getmView().getmActivity(), "https://app-host.example/protocol/ysxy.html", "隐私政策");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FE8C08"));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan serviceAgreementSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.loadUrl(getmView().getmActivity(), "https://app-host.example/protocol/yhxy.html", "服务协议");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FE8C08"));
                    ds.setUnderlineText(false);
                }
            };
            // Offsets 24–30 and 31–37 (end exclusive, six characters each) must line up with the
            // link texts in str_dialog_privacy_policy; if that string changes, these indices must
            // be updated.
            spannableString.setSpan(privacyPolicySpan, 24, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//“隐私政策”链接高亮显示且不显示下划线
            spannableString.setSpan(serviceAgreementSpan, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//“服务协议”链接高亮显示且不显示下划线
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans,
            // and the links would not open.
            content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
            content.setText(spannableString);

            disAgreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDisagree(dialog, v);
                }
            });
            agreeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showAd is always true on this branch, since the dialog is built only when it
                    // is true.
                    onAgree(showAd,dialog,v);
                }
            });
            dialog.show();
        } else if (resultReceived) {
            LoginAboutActivity.startActivity(getmView().getmActivity());
        } else if (EmptyUtils.isEmpty(FileUtils.listFilesInDir(AppPaths.AD_DIR, true))) {//无本地广告文件
            if (showAd) AdActivity.startActivity(getmView().getmActivity(), 1124);
            else LoginAboutActivity.startActivity(getmView().getmActivity());
        } else { //有广告文件
            // With ad files present, AdActivity opens with code 1124, and its return leads to
            // login through handleActivityResult.
            AdActivity.startActivity(getmView().getmActivity(), 1124);
        }
    }

    final void onDisagree(Dialog dialog, View v) {
        //不同意
        dialog.dismiss();
        // Declining closes the launcher without applying any privacy flags or starting push.
        getmView().getmActivity().finish();
    }

    /**
     * The map SDK privacy flags and the push init run only after consent, and before the next
     * screen opens. showAd is true on this path because the dialog only appears on first launch.
     */
    final void onAgree(boolean showAd, Dialog dialog, View v) {
        //同意
        ServiceSettings.updatePrivacyShow(getmView().getmActivity(), true, true);
        // Both map SDK flags are set before initPush and before any next screen starts, so nothing
        // that follows runs before consent is recorded.
        ServiceSettings.updatePrivacyAgree(getmView().getmActivity(), true);
        //地图隐私合规：已显示隐私政策并获得用户同意
        DrApp.getInstance().initPush();
        if (resultReceived) {
            LoginAboutActivity.startActivity(getmView().getmActivity());
        } else if (EmptyUtils.isEmpty(FileUtils.listFilesInDir(AppPaths.AD_DIR, true))) {//无本地广告文件
            // Example: first launch with an empty ad directory opens AdActivity with 1124, and
            // when it returns, handleActivityResult(1124) sets resultReceived and opens login.
            if (showAd) {
                AdActivity.startActivity(getmView().getmActivity(), 1124);
            } else {
                LoginAboutActivity.startActivity(getmView().getmActivity());
            }
        } else { //有广告文件
            AdActivity.startActivity(getmView().getmActivity(), 1124);
        }
        // The preference is cleared only after routing, so a later launch skips the dialog and
        // goes through the else branches of showPrivacyPolicy.
        TrayPreferences.getInstance().put("showAdRes", false);
        dialog.dismiss();
    }

    /**
     * Both known codes set resultReceived: 1123 leads to the main screen and 1124 to login, while
     * any other code changes nothing.
     */
    void handleActivityResult(int requestCode) {
        if (requestCode == 1123) {
            resultReceived = true;
            MainActivity.startActivity(getmView().getmActivity());
        } else if (requestCode == 1124) {
            resultReceived = true;
            LoginAboutActivity.startActivity(getmView().getmActivity());
        }
    }

    @Override
    public void unBind() {
        super.unBind();
    }
}
