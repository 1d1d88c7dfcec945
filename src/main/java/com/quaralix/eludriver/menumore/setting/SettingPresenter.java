/*
 * Backs the settings screen through data binding: the public ReplyCommand fields serve as row
 * click handlers once init() registers this object as the view model. init() shows the local
 * version and asks the server whether a newer one exists, adding a badge if so. It also loads cars
 * to decide whether the traver switch is visible, and restores three switches from driver
 * preferences. The voice and vibrate switches only write preferences, while the traver switch also
 * calls the server. A failed traver request flips that switch back, and a flag keeps the flip from
 * sending another request. Tapping the update row runs a full update check with a dialog.
 */
package com.quaralix.eludriver.menumore.setting;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.AppUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityMoreSettingBinding;
import com.quaralix.eludriver.main.bean.CarBean;
import com.quaralix.eludriver.menumore.bean.AppInfo;
import com.quaralix.eludriver.menumore.setting.carmanager.CarManagerActivity;
import com.quaralix.eludriver.menumore.setting.download.AppInfoCache;
import com.quaralix.eludriver.menumore.setting.download.AppInstaller;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.flyco.dialog.widget.MaterialDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class SettingPresenter extends BasePresenter<ActivityMoreSettingBinding, SettingView> {

    SettingPresenter(ActivityMoreSettingBinding binding, SettingView view) {
        super(binding, view);
    }

    //隐私政策
    public ReplyCommand rowOneCommand = new ReplyCommand<>(this::onPrivacyPolicyClick);

    //服务协议
    public ReplyCommand rowTwoCommand = new ReplyCommand<>(this::onUserAgreementClick);

    //车辆管理
    public ReplyCommand rowThreeCommand = new ReplyCommand<>(this::onCarManagerClick);

    //空命令
    public ReplyCommand rowFourCommand = new ReplyCommand<>(SettingPresenter::noop);

    //更新
    public ReplyCommand rowFiveCommand = new ReplyCommand<>(this::onUpdateClick);

    @Override protected void init() {
        // Must run before anything else so binding expressions can reach the command fields.
        getmBinding().setViewModel(this);
        AppInfo appInfo = AppInfoCache.getLocalAppInfo();
        // Example: a version name of "1.2.0" gives "v1.2.0", or "vd1.2.0" in a debug build.
        StringBuilder sb = new StringBuilder("v");
        // Without cached local app info, the version label is left unset and no badge check runs;
        // cars and switches still load.
        if(appInfo != null) {
            sb.append(AppUtils.isAppDebug() ? "d" : "")
                    .append(appInfo.getVersionName());
            getmBinding().rowFive.setRightString(sb);
            checkLocalVersion(appInfo);
        }
        loadCars();
        initSwitches();
    }

    private void checkLocalVersion(AppInfo info) {
        add(DriverService.Factory.getInstance().update(), new BaseObserver<Result<AppInfo>, LoadView>(getmView(),
                false) {
            @Override protected void onSuccess(Result<AppInfo> result) {
                // Compares versionCode rather than the name. Example: server 12 against local 11
                // adds a "new" badge to the update row; 11 or lower adds nothing.
                if(result.getData().getVersionCode() > info.getVersionCode()) { //有新版本，显示小红点
                    QBadgeView badgeView = new QBadgeView(SettingPresenter.this.getmView().getmActivity());
                    badgeView.bindTarget(SettingPresenter.this.getmBinding().rowFive)
                            .setBadgeGravity(Gravity.END | Gravity.TOP)
                            .setBadgePadding(4, true)
                            .setBadgeText("new")
                            .setOnDragStateChangedListener(SettingPresenter::onBadgeDragStateChanged);
                }
            }

            // Overridden without calling super, so a failed badge check is silent.
            @Override protected void onError(String errorMsg) {

            }
        });
    }

    private void initSwitches() {

        // Each switch defaults to on when nothing is stored; the keys must match those written by
        // the change handlers.
        getmBinding().voiceView.setSwitchIsChecked(SharedPreferenceWrapper.getDriverPreference().getBoolean
                ("VOICE_ENABLE", true));
        getmBinding().vibrateView.setSwitchIsChecked(SharedPreferenceWrapper.getDriverPreference().getBoolean
                ("KEY_VIBRATE_ENABLE", true));
        getmBinding().traverView.setSwitchIsChecked(SharedPreferenceWrapper.getDriverPreference().getBoolean
                ("traver", true));

        // Listeners are attached after the stored states are applied, so restoring those states
        // never reaches the handlers.
        getmBinding().voiceView.setOnSuperTextViewClickListener(this::onVoiceSettingClick);
        getmBinding().voiceView.setSwitchCheckedChangeListener(SettingPresenter::onVoiceSwitchChanged);
        getmBinding().vibrateView.setSwitchCheckedChangeListener(SettingPresenter::onVibrateSwitchChanged);
        getmBinding().traverView.setSwitchCheckedChangeListener(this::onTraverSwitchChanged);

    }

    private void onVoiceSettingClick(SuperTextView view) {
        showVoiceDialog();
    }

    static void onVoiceSwitchChanged(CompoundButton v, boolean isChecked) {
        LogUtils.i(isChecked + "");
        // Announces the new state aloud before storing it under VOICE_ENABLE.
        TtsController.getInstance().startSpeakingAnyway(isChecked ? "语音已开启" : "语音已关闭", null);
        SharedPreferenceWrapper.getDriverPreference().put("VOICE_ENABLE", isChecked);
    }

    static void onVibrateSwitchChanged(CompoundButton v, boolean isChecked) {
        SharedPreferenceWrapper.getDriverPreference().put("KEY_VIBRATE_ENABLE", isChecked);
    }

    //接口失败回滚开关时置为true，避免再次请求
    private boolean traverSwitchReverting = false;

    /**
     * Rollback flow: the user turns the switch on, and request(1) fails. onError sets the flag and
     * turns the switch off. This handler then sees the flag, skips the request, stores false and
     * clears the flag. The preference is written on every change, before the server answers.
     */
    final void onTraverSwitchChanged(CompoundButton v, boolean isChecked) {
        if(!traverSwitchReverting) {
            updateTraverPermission(isChecked ? 1 : 0);
        }
        SharedPreferenceWrapper.getDriverPreference().put("traver", isChecked);
        traverSwitchReverting = false;
    }

    private void updateTraverPermission(int permission) {
        add(DriverService.Factory.getInstance().allowTraver(permission), new BaseObserver<Result, LoadView>(getmView()) {
            @Override protected void onSuccess(Result result) {
                SettingPresenter.this.getmView().showTip(result.getMsg());
            }

            @Override protected void onError(String errorMsg) {
                super.onError(errorMsg);
                // The flag must be set before the flip so the handler the flip triggers does not
                // send a new request.
                traverSwitchReverting = true;
                SettingPresenter.this.getmBinding().traverView.setSwitchIsChecked(
                        !SettingPresenter.this.getmBinding().traverView.getSwitchIsChecked());
            }
        }, true);
    }


    private void showVoiceDialog() {
        // Display entries here and the values read in onVoiceItemClick are paired by index.
        String[] items = getmView().getmActivity().getResources().getStringArray(R.array.iflytek_voicer_cloud_entries);
        NormalListDialog dialog = new NormalListDialog(getmView().getmActivity(), items);
        dialog.title("请选择发音人").show();
        dialog.setOnOperItemClickL((parent, view, position, id) -> onVoiceItemClick(items, dialog, parent, view,
                position, id));
    }

    final void onVoiceItemClick(String[] items, NormalListDialog dialog, AdapterView parent, View view, int position,
            long id) {
        String[] voiceValues = getmView().getmActivity().getResources().getStringArray(R.array.iflytek_voicer_cloud_values);
        // A position beyond the values array stores nothing and only dismisses the dialog.
        if(voiceValues.length > position) {
            SharedPreferenceWrapper.getDriverPreference().put("VOICE_NAME", voiceValues[position]);
            // Runs after VOICE_NAME is stored, so the reset sees the new choice.
            TtsController.getInstance().resetVoiceName();
            try {
                // The spoken name is the text before the first "—" of the entry. Example: "A—B"
                // speaks "A". Any exception is caught so the dialog is still dismissed.
                String itemStr = items[position].split("—")[0];
                TtsController.getInstance().startSpeakingAnyway("嗨，我是" + itemStr, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }


    //隐私政策
    final void onPrivacyPolicyClick() {
        // Opens the fixed privacy policy page in the web view with its title.
        WebViewActivity.loadUrl(getmView().getmActivity(), "https://driver.example/protocol/ysxy.html", "隐私政策");
    }

    //服务协议
    final void onUserAgreementClick() {
        WebViewActivity.loadUrl(getmView().getmActivity(), "https://driver.example/protocol/yhxy.html", "服务协议");
    }

    //车辆管理
    final void onCarManagerClick() {
        CarManagerActivity.start(getmView().getmActivity());
    }


    //空命令
    static void noop() {
    }



    //更新
    final void onUpdateClick() {
        checkAppUpdate();
    }

    private void checkAppUpdate() {
        // Manual check from the update row. Unlike the badge check in init, both missing data and
        // request failure show a tip.
        add(DriverService.Factory.getInstance().update(), new BaseObserver<Result<AppInfo>, LoadView>(getmView(), false) {
            @Override protected void onSuccess(Result<AppInfo> result) {
                LogUtils.i(result.toString());
                AppInfo localAppInfo = AppInfoCache.getLocalAppInfo();
                AppInfo netAppInfo = result.getData();
                // Both the server and the local info are needed for the comparison; missing either
                // one shows a tip instead.
                if(netAppInfo == null || localAppInfo == null) {
                    SettingPresenter.this.getmView().showTip("未获取到版本信息");
                } else {
                    if(netAppInfo.getVersionCode() > localAppInfo.getVersionCode()) { //有新版本
                        MaterialDialog dialog = new MaterialDialog(SettingPresenter.this.getmView().getmActivity());
                        // Combined with a single button when force is 1, the only way out is to
                        // start the update.
                        dialog.setCancelable(false);
                        // Only a force value of 1 gives the one-button dialog; any other value
                        // gives two buttons, and the first only dismisses.
                        if(netAppInfo.getForce() == 1) {
                            dialog.title("发现新版本")
                                    .content(netAppInfo.getDescription())
                                    .btnNum(1)
                                    .btnText("立即升级")
                                    .show();
                            dialog.setOnBtnClickL(() -> onForceUpdateConfirm(dialog, netAppInfo));
                        } else {
                            dialog.title("发现新版本")
                                    .content(netAppInfo.getDescription())
                                    .btnNum(2)
                                    .btnText("回头再说", "立即升级")
                                    .show();
                            // Listener order follows button text order: the left button dismisses,
                            // the right one downloads and installs.
                            dialog.setOnBtnClickL(dialog::dismiss,
                                    () -> onUpdateConfirm(dialog, netAppInfo));
                        }
                    } else {
                        SettingPresenter.this.getmView().showTip("已是最新版本");
                    }
                }
            }

            final void onForceUpdateConfirm(MaterialDialog dialog, AppInfo netAppInfo) {
                dialog.dismiss();
                LogUtils.i("立即升级");
                AppInstaller.getInstance().downloadAndInstallApp(SettingPresenter.this.getmView().getmActivity(), netAppInfo);
            }

            // Same action as onForceUpdateConfirm; only the log text differs.
            final void onUpdateConfirm(MaterialDialog dialog, AppInfo netAppInfo) {
                dialog.dismiss();
                LogUtils.i("立即升级0");
                AppInstaller.getInstance().downloadAndInstallApp(SettingPresenter.this.getmView().getmActivity(), netAppInfo);
            }

            @Override protected void onError(String errorMsg) {
                SettingPresenter.this.getmView().showTip("未获取到版本信息");
            }
        }, true);
    }

    /**
     * 加载车辆数据
     */
    private void loadCars() {
        // The traver switch is visible only when at least one car is returned; a null list, an
        // empty list or an error hides it.
        add(DriverService.Factory.getInstance().getCars(),new BaseObserver<Result<List<CarBean>>,LoadView>(getmView(),false) {
            @Override protected void onSuccess(Result<List<CarBean>> result) {
                if (result.getData() == null || result.getData().isEmpty()) {
                    SettingPresenter.this.getmBinding().traverView.setVisibility(View.GONE);
                } else {
                    SettingPresenter.this.getmBinding().traverView.setVisibility(View.VISIBLE);
                }
            }

            @Override protected void onError(String errorMsg) {
                super.onError(errorMsg);
                SettingPresenter.this.getmBinding().traverView.setVisibility(View.GONE);
            }
        });
    }


    static void onBadgeDragStateChanged(int state, Badge badge, View targetView) {
        switch (state) {
        }
    }

}
