/*
 * Runs the balance recharge screen. It shows the current balance, keeps one selected amount from
 * two radio groups of preset amounts or from a typed amount, and keeps the pay type. On confirm it
 * starts a recharge through AliPayHelper or WXPayHelper. init first registers a broadcast receiver
 * for WX pay results, then loads the balance, builds the pay labels and binds the radio listeners.
 * A successful payment on either path reloads the balance and sends Messenger message 1206 so the
 * wallet screen reloads too. unBind unregisters the receiver.
 */
package com.quaralix.eludriver.menu.wallet.balance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityBalanceBinding;
import com.quaralix.eludriver.main.bean.YEAmount;
import com.quaralix.eludriver.thirdparty.alipay.AliPayCallback;
import com.quaralix.eludriver.thirdparty.alipay.AliPayHelper;
import com.quaralix.eludriver.wxapi.WXPayHelper;
import com.quaralix.eludriver.wxapi.WXRequestPayInfo;
import com.flyco.dialog.widget.MaterialDialog;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.messenger.Messenger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BalanceViewModel extends BasePresenter<ActivityBalanceBinding, BalanceView> {

    /**选中的金额*/
    int selectedAmount;

    /**wx支付广播*/
    WXPayResultReceiver payResultReceiver;

    /**
     * Takes the typed amount as a String and passes it to onCustomAmountEntered, which may set or
     * zero selectedAmount.
     */
    public ReplyCommand <String> afterAmountChangedCommand = new ReplyCommand<>(amount -> onCustomAmountEntered(amount));
    /**
     * Nothing is sent here; submitRecharge first validates the amount and asks for confirmation.
     */
    public ReplyCommand rechargeClickCommand = new ReplyCommand(()->submitRecharge());

    /**支付类型*/
    final int PAY_TYPE_ALI = 1;
    /**
     * payType holds one of these two codes, and performRecharge switches on it; any other value
     * would make performRecharge do nothing.
     */
    final int PAY_TYPE_WX = 2;

    /**充值金额*/
    Integer [] amounts = { 50 ,100 ,300 ,500 ,1000 ,3000 };

    /**支付类型*/
    int payType = PAY_TYPE_ALI;

    public BalanceViewModel(ActivityBalanceBinding binding, BalanceView v) {
        super(binding, v);
    }

    @Override
    protected void init() {
        // The receiver is registered first so a WX pay result can be delivered while the screen is
        // bound; unBind removes it.
        registerWXPayResultReceiver();
        loadBalance();
        loadPayLabels();
        bindRadioListeners();
    }

    /**
     * Each label's leading digit is covered by an ImageSpan of the pay icon. In "1   支付宝" the
     * match for "1" spans index 0 to 1, so the icon draws over that one character and the spaces
     * keep it apart from the text.
     */
    private void loadPayLabels(){
        CharSequence aliText = "1   支付宝";
        SpannableStringBuilder ssb = new SpannableStringBuilder(aliText);
        Pattern aliPattern = Pattern.compile("1");
        Matcher matcher1 = aliPattern.matcher(aliText);
        while(matcher1.find()){
            ImageSpan span = new ImageSpan(getmView().getmActivity(),R.drawable.ic_pay_ali);
            ssb.setSpan(span,matcher1.start(),matcher1.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText sits inside the loop and runs once per match. Each text has one matching
            // digit, so it runs once.
            getmBinding().rbAli.setText(ssb);
        }

        CharSequence wxText = "2    微信支付";
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(wxText);
        Pattern wxPattern = Pattern.compile("2");
        Matcher matcher2 = wxPattern.matcher(wxText);
        while(matcher2.find()){
            ImageSpan span = new ImageSpan(getmView().getmActivity(),R.drawable.ic_pay_wx);
            ssb2.setSpan(span,matcher2.start(),matcher2.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getmBinding().rbWx.setText(ssb2);
        }
    }

    /**绑定radio选中监听*/
    private void bindRadioListeners(){
        // The preset amounts are split across two separate RadioGroups, so each group's handler
        // clears the other to keep at most one preset checked.
        getmBinding().rgChargeAmount1.setOnCheckedChangeListener((group, checkedId) -> onAmountGroupChecked(group, checkedId));

        getmBinding().rgChargeAmount2.setOnCheckedChangeListener((group, checkedId) -> onOtherAmountGroupChecked(group, checkedId));

        getmBinding().rgChargeType.setOnCheckedChangeListener((group, checkedId) -> onPayTypeChecked(group, checkedId));
    }

    final void onAmountGroupChecked(RadioGroup group,int checkedId){
        try {
            // clearCheck on this group also fires this listener with no checked button.
            // findViewById then returns null and the handler does nothing, which keeps the two
            // groups from clearing each other in a loop.
            AppCompatRadioButton checkedRadio = (AppCompatRadioButton) getmView().getmActivity().findViewById(getmBinding().rgChargeAmount1.getCheckedRadioButtonId());
            if (checkedRadio != null && checkedRadio.isChecked()) {
                // cb_2 gives amounts[1], which is 100; an id other than cb_1 to cb_3 leaves
                // selectedAmount unchanged.
                switch (checkedId){
                    case R.id.cb_1:
                        selectedAmount = amounts[0];
                        break;
                    case R.id.cb_2:
                        selectedAmount = amounts[1];
                        break;
                    case R.id.cb_3:
                        selectedAmount = amounts[2];
                        break;
                }

                uncheckSecondAmountGroup();

                // If the typed text is bound to afterAmountChangedCommand, the cleared "" fails to
                // parse. Because this group is still checked, selectedAmount keeps the preset
                // value.
                if(!TextUtils.isEmpty(getmBinding().etAmount.getText())){
                    getmBinding().etAmount.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onOtherAmountGroupChecked(RadioGroup group,int checkedId){
        try {
            AppCompatRadioButton checkedRadio = (AppCompatRadioButton) getmView().getmActivity().findViewById(getmBinding().rgChargeAmount2.getCheckedRadioButtonId());
            if (checkedRadio != null && checkedRadio.isChecked()) {
                // cb_4 to cb_6 map to amounts[3] to amounts[5], so cb_6 gives 3000.
                switch (checkedId){
                    case R.id.cb_4:
                        selectedAmount = amounts[3];
                        break;
                    case R.id.cb_5:
                        selectedAmount = amounts[4];
                        break;
                    case R.id.cb_6:
                        selectedAmount = amounts[5];
                        break;
                }

                uncheckFirstAmountGroup();

                if(!TextUtils.isEmpty(getmBinding().etAmount.getText())){
                    getmBinding().etAmount.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onPayTypeChecked(RadioGroup group,int checkedId){

        // Other ids leave payType unchanged; it starts at PAY_TYPE_ALI.
        switch (checkedId){
            case R.id.rb_ali:
                payType = PAY_TYPE_ALI;
                break;
            case R.id.rb_wx:
                payType = PAY_TYPE_WX;
                break;
        }
    }

    private void uncheckFirstAmountGroup(){
        // With nothing checked the id is -1 and findViewById returns null, so clearCheck runs only
        // when a button is checked.
        AppCompatRadioButton checkedRadio1 = (AppCompatRadioButton) getmView().getmActivity().findViewById(getmBinding().rgChargeAmount1.getCheckedRadioButtonId());
        if(checkedRadio1 != null) {
            getmBinding().rgChargeAmount1.clearCheck();
        }
    }

    private void uncheckSecondAmountGroup(){
        AppCompatRadioButton checkedRadio2 = (AppCompatRadioButton) getmView().getmActivity().findViewById(getmBinding().rgChargeAmount2.getCheckedRadioButtonId());
        if(checkedRadio2 != null){
            getmBinding().rgChargeAmount2.clearCheck();
        }
    }

    void onCustomAmountEntered(String amount) {
        try {
            // "80" sets selectedAmount to 80 and clears both preset groups, whose handlers then do
            // nothing. "0" or a negative value changes nothing. Empty text, non-digits or a value
            // beyond the int range throw NumberFormatException.
            int intAmount = Integer.valueOf(amount);
            if(intAmount > 0) {
                selectedAmount = intAmount;

                uncheckFirstAmountGroup();

                uncheckSecondAmountGroup();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The amount is zeroed only when no preset is checked. For example, typing "80" and
            // then deleting it leaves "", both groups at -1, and selectedAmount 0. Clearing the
            // text after picking a preset keeps that preset.
            if(getmBinding().rgChargeAmount1.getCheckedRadioButtonId() == -1
                    && getmBinding().rgChargeAmount2.getCheckedRadioButtonId() == -1) {
                selectedAmount = 0;
            }
        }
    }

    private void loadBalance(){
        add(DriverService.Factory.getInstance().yEAmount(), new BaseObserver<Result<YEAmount>, BaseView>(false) {
            @Override
            protected void onSuccess(Result<YEAmount> yeAmountResult) {
                // Same yEAmount request as the wallet screen, but the value is shown without a
                // currency prefix.
                BalanceViewModel.this.getmBinding().tvBalance.setText(yeAmountResult.getData().getYe());
            }
        });
    }

    final void submitRecharge(){
        LogUtils.i(payType);
        LogUtils.i(selectedAmount);
        // The checks run in order. 0 means nothing was chosen and shows the choose-an-amount tip.
        // Then the amount must be at least 50 and a multiple of 10: 80 passes, while 45 and 85 get
        // the second tip.
        if(selectedAmount <= 0) {
            getmView().showTip("请选择充值金额");
            return;
        }

        if(selectedAmount < 50 || selectedAmount%10 != 0){
            getmView().showTip("充值金额须不少于50元且为10的整数倍");
            return;
        }

        // The dialog is not cancelable, so it closes only through its buttons. The left button
        // dismisses it, and the right button calls performRecharge with it.
        MaterialDialog dialog = new MaterialDialog(getmView().getmActivity());
        dialog.setCancelable(false);
        dialog.isTitleShow(false).content("是否确认充值？（金额：￥ " + selectedAmount + " ）")
                .btnText("取消","确定")
                .show();
        dialog.setOnBtnClickL(dialog::dismiss
                , () -> performRecharge(dialog));
    }

    /**执行充值*/
    void performRecharge(MaterialDialog dialog){
        // The request uses payType and selectedAmount as they are when the user confirms.
        dialog.dismiss();

        switch (payType){
            case PAY_TYPE_ALI:
                // The server result's getMsg() is handed to payV2. On paySuccess the balance is
                // reloaded and 1206 is sent, and payFailure does nothing.
                add(DriverService.Factory.getInstance().rechargeByAli(
                        selectedAmount), new BaseObserver<Result,BaseView>(getmView()) {
                    @Override
                    protected void onSuccess(Result result) {
                        LogUtils.i(result.toString());
                        new AliPayHelper(BalanceViewModel.this.getmView().getmActivity())
                                .payV2(result.getMsg(), new AliPayCallback() {
                                    @Override
                                    public void paySuccess() {
                                        BalanceViewModel.this.loadBalance();
                                        Messenger.getDefault().sendNoMsg(1206);
                                    }
                                    @Override
                                    public void payFailure(String resultStatus,String msg) { }
                                });
                    }
                });
                break;

            case PAY_TYPE_WX:
                // The request runs on Schedulers.io and its callbacks on the main thread, so
                // showTip and WXPayHelper are called on the UI thread. The response is a raw
                // String parsed with fastjson.
                addSubscription(DriverService.Factory.getInstance().rechargeByWX(selectedAmount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i(e.toString());
                        getmView().showTip("充值请求失败，请稍后重试");
                    }

                    @Override
                    public void onNext(String response) {
                        LogUtils.i(response);
                        WXRequestPayInfo wxRequestPayInfo = JSON.parseObject(response,WXRequestPayInfo.class);
                        // Comparing from the "OK" constant avoids a throw when the status is null.
                        // The payment outcome arrives later through WXPayResultReceiver, not here.
                        if(wxRequestPayInfo != null && "OK"
                                .equalsIgnoreCase(wxRequestPayInfo.getStatus())){
                            LogUtils.i(wxRequestPayInfo.toString());
                            new WXPayHelper(getmView().getmActivity())
                                    .pay(wxRequestPayInfo.getData());
                        }else{
                            // A response that parses to null gets the generic failure tip;
                            // otherwise the server's own message is shown.
                            getmView().showTip(wxRequestPayInfo == null ? "充值请求失败，请稍后重试" : wxRequestPayInfo.getMsg());
                        }
                    }
                }));

                break;
        }
    }

    /**
     * 注册微信支付广播接收者
     */
    public void registerWXPayResultReceiver() {
        payResultReceiver = new WXPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The filter matches only the action named after WXPayHelper's class, and the receiver is
        // registered on the activity.
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(WXPayHelper.class.getName());
        getmView().getmActivity().registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * 微信支付回调广播接收者
     */
    public class WXPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WXPayHelper.class.getName().equals(intent.getAction())) {
                // A missing extra defaults to 2, which payRusultByWX handles in its default
                // branch.
                int errorCode = intent.getIntExtra("KEY_WX_PAY_RESULT_CODE", 2);
                payRusultByWX(errorCode);
            }
        }
    }

    public void payRusultByWX(int errCode){
        LogUtils.i("payRusultByWX:"+errCode);
        // 0 reloads the balance and sends 1206, -2 and -1 show their own tips, and any other code,
        // including the default 2, shows the unknown tip.
        switch (errCode){
            case 0:
                getmView().showTip("支付成功");
                loadBalance();
                Messenger.getDefault().sendNoMsg(1206);
                break;
            case -2:
                getmView().showTip("用户取消微信支付");
                break;
            case -1:
                getmView().showTip("微信支付发生错误");
                break;
            default:
                getmView().showTip("微信支付：未知信息");
        }
    }

    @Override
    public void unBind() {
        super.unBind();
        // The null check and the reset let a second unBind skip unregisterReceiver, which throws
        // IllegalArgumentException for a receiver that is not registered.
        if(payResultReceiver != null) {
            getmView().getmActivity().unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }
}
