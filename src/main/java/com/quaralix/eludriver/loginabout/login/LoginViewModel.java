/*
 * Drives the login page: it loads saved credentials, checks the form, and sends the login request.
 * A login tap fetches the outer IP, switches back to the UI thread and calls DriverService login
 * with the encrypted phone, the password, the push registration id and device details. On success
 * it stores the token, the secret and the encrypted credentials, then opens MainActivity after one
 * second. Register opens a web page whose query carries the same device details, and the agreement
 * and privacy commands open fixed web pages.
 */
package com.quaralix.eludriver.loginabout.login;

import android.content.DialogInterface;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.RegexUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.app.DrApp;
import com.quaralix.eludriver.binding.FragLoginBinding;
import com.quaralix.eludriver.loginabout.bean.LoginParams;
import com.quaralix.eludriver.loginabout.bean.TokenBean;
import com.quaralix.eludriver.main.MainActivity;
import com.quaralix.eludriver.webview.WebViewActivity;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.DeviceUtils;
import com.zalnonix.utils.IpUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.image.ImageLoader;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.zalnonix.utils.preference.SharedPreferenceWrapper;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class LoginViewModel extends BasePresenter<FragLoginBinding, LoginView> {

	/**
	 * Created in initData and set to null in unBind.
	 */
	public LoginParams loginParams;

	private final String rememberKey = "REMEMBER_PWD";

	private final int loginActionType = 1;
	private final int registerActionType = 2;
	/**
	 * Set to the register or login type by the tap that started the current IP lookup.
	 */
	private int actionType = 1;

	LoginViewModel(FragLoginBinding binding, LoginView view) {
		super(binding, view);
	}

	@Override
	protected void initData() {
		ImageLoader.showImageView(getmView().getmActivity(), R.drawable.bg_frag_login, R.drawable.bg_frag_login, getmBinding().svRoot);
		boolean isCheck = SharedPreferenceWrapper.getDriverPreference()
				.getBoolean(rememberKey);
		// The user name is always restored, but the password only when the remember box was
		// checked last time; otherwise it starts as null.
		loginParams = new LoginParams(CryptoUtils.decrypt(SharedPreferenceWrapper.getDriverPreference().getUserName()),
				isCheck ? CryptoUtils.decrypt(SharedPreferenceWrapper.getDriverPreference().getPassword()) : null);
		getmBinding().cbPwd.setChecked(isCheck);
		getmBinding().rlRegister.setOnClickListener(this::onRegisterClick);
	}

	private void onRegisterClick(View v) {
		actionType = registerActionType;
		// The register page opens from the lookup's callback, once the outer IP is known.
		IpUtils.getOuterIpAddress(this::openRegisterPage);
	}

	final void openRegisterPage(String ipAddr) {
		LogUtils.i("ipAddr:" + ipAddr);
		// The query carries the outer IP from the lookup, plus the MAC, port, IMSI and IMEI read
		// at call time.
		String url = "https://app.example/driver/enroll?"
				+ "registerIp=" + ipAddr
				+ "&macAddress=" + IpUtils.getMacAddress()
				+ "&port=" + IpUtils.getIpPort()
				+ "&registerIMSI=" + DeviceUtils.getIMSI()
				+ "&registerIMEI=" + DeviceUtils.getIMEI();
		WebViewActivity.loadUrl(getmView().getmActivity(), url, "司机注册");
	}

	final void openPrivacyPolicy() {
		WebViewActivity.loadUrl(getmView().getmActivity(), "https://docs.example/protocol/ysxy.html", "隐私政策");
	}

	final void openUserAgreement() {
		WebViewActivity.loadUrl(getmView().getmActivity(), "https://docs.example/protocol/yhxy.html", "服务协议");
	}

	final void onLoginClick() {
		LogUtils.i(loginParams.toString());
		// Checks run in order, the agreement box first and then a phone-number check on the user
		// name; only the first one that fails shows a tip.
		if (!getmBinding().cbAgreement.isChecked()) {
			getmView().showTip("请先阅读并同意协议");
		} else if (!RegexUtils.isMobileSimple(loginParams.getUsername())) {
			getmView().showTip("请输入正确的手机号");
		} else {
			// Blocking the button stops a second tap from starting another request; onSuccess and
			// onError both make it clickable again.
			getmBinding().btnLogin.setClickable(false);
			actionType = loginActionType;
			fetchIpForLogin();
		}
	}

	void showPermissionRationale(int requestCode, List<String> perms) {
		LogUtils.i("onPermissionsDenied: ");
		// Only denials for this request code get the settings dialog; other codes are only logged.
		if (requestCode == 1116) {
			PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getFragment(),
					ResourceUtils.getString(R.string.permission_request_read_phone_state),
					R.string.setting, android.R.string.cancel,
					this::onExitDialogClick, perms);
		}
	}

	/**
	 * Closes the hosting activity when the permission dialog calls back here.
	 */
	private void onExitDialogClick(DialogInterface dialog, int which) {
		getmView().getmActivity().finish();
	}

	private void fetchIpForLogin() {
		// The lookup's callback may come off the main thread, so it goes through runLoginOnUi
		// before any view is touched.
		IpUtils.getOuterIpAddress(this::runLoginOnUi);
	}

	final void loginWithIp(String ipAddress) {
		// Only the phone goes through encryptHttp; the password is passed on as loginParams holds
		// it.
		String phone = CryptoUtils.encryptHttp(loginParams.getUsername());
		String password = loginParams.getPassword();
		String regId = JPushInterface.getRegistrationID(DrApp.getInstance());
		requestLogin(phone, password, regId, ipAddress);
	}

	private void runLoginOnUi(String ipAddress) {
		getmView().getmActivity().runOnUiThread(() -> loginWithIp(ipAddress));
	}

	private void requestLogin(String phone, String password, String regId, String ipAddress) {
		String ipPort = IpUtils.getIpPort();
		LogUtils.i("phone:" + phone + " registrationId:" + regId + " ip:" + ipAddress + " ipPort:" + ipPort);
		// A null IP from the lookup is sent as an empty string.
		add(DriverService.Factory.getInstance().login(phone, password, regId, (ipAddress != null ? ipAddress : ""), IpUtils.getMacAddress(), ipPort, DeviceUtils.getIMEI(), DeviceUtils.getIMSI()),
				new BaseObserver<Result<TokenBean>, LoginView>(getmView(), false) {
					@Override
					protected void onSuccess(Result<TokenBean> dataResult) {
						LogUtils.i(dataResult.toString());
						LoginViewModel.this.getmView().showTip("登录成功");
						// Credentials are stored with encrypt, the pair of the decrypt that
						// initData uses to read them back; the remember flag is taken from the
						// checkbox at this moment.
						SharedPreferenceWrapper.getDriverPreference()
								.setToken(dataResult.getData().getToken())
								.setSecret(dataResult.getData().getSecret())
								.setFirstLaunch(false)
								.setUserName(CryptoUtils.encrypt(loginParams.getUsername()))
								.setPassword(CryptoUtils.encrypt(loginParams.getPassword()))
								.put(rememberKey, LoginViewModel.this.getmBinding().cbPwd.isChecked());
						// Waits one second after the success tip before MainActivity opens; the
						// subscription is added to the presenter like the request.
						LoginViewModel.this.add(Observable.just(1).delay(1, TimeUnit.SECONDS), this::navigateToMain);
						LoginViewModel.this.getmBinding().btnLogin.setClickable(true);
					}

					private void navigateToMain(Object o) {
						MainActivity.startActivity(LoginViewModel.this.getmView().getmActivity());
					}

					@Override
					protected void onError(String message) {
						super.onError(message);
						LoginViewModel.this.getmBinding().btnLogin.setClickable(true);
					}
				}, true);
	}

	/**
	 * These commands are bound through the layout once LoginFrag calls setViewModel.
	 */
	public ReplyCommand privacyPolicyCommand = new ReplyCommand<>(this::openPrivacyPolicy);
	public ReplyCommand userAgreementCommand = new ReplyCommand<>(this::openUserAgreement);
	public ReplyCommand loginCommand = new ReplyCommand<>(this::onLoginClick);
	// The 注册 and 忘记密码 texts in the rows, wired like their rows
	public ReplyCommand registerCommand = new ReplyCommand<>(() -> onRegisterClick(null));
	/**
	 * Passes null for the view, which postResetPageEvent does not use.
	 */
	public ReplyCommand resetPwdCommand = new ReplyCommand<>(() -> LoginFrag.postResetPageEvent(null));

	@Override
	public void unBind() {
		super.unBind();
		loginParams = null;
	}
}
