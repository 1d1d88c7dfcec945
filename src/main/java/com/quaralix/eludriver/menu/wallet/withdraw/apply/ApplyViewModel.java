/*
 * Drives the withdrawal screen: it loads the withdrawable balance on init, looks up the bank from
 * the first six digits of a typed card number, and submits the request. Submission is a chain: the
 * submit command validates applyParams, opens PayPwdDialog, sends the MD5 of the entered password
 * to tixianPwd, and only on success posts applyParams to tixian, then finishes the activity three
 * seconds later. The bank fields in applyParams are written both by the card lookup and by
 * fillBank after the bank chooser returns, so whichever finishes last wins.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply;

import android.text.TextUtils;
import android.view.View;

import com.quaralix.eludriver.binding.WithdrawApplyBinding;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankActivity;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.crypto.CryptoUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * @describe 提现 申请
 */
public class ApplyViewModel extends BasePresenter<WithdrawApplyBinding, ApplyView> {

    //提现申请 参数
    public ApplyParams applyParams = new ApplyParams();
    //确认支付命令
    public ReplyCommand submitCommand = new ReplyCommand<Void>(
        () -> confirmPayment()
    );
    //选择银行命令
    public ReplyCommand choiceBankCommand = new ReplyCommand<Void>(
            () -> openBankChooser()
    );

    //输入银行账号命令
    public ReplyCommand<String> queryBankCommand = new ReplyCommand<String>(
            (cardNo) -> loadBankByCard(cardNo)
    );

    public ApplyViewModel(WithdrawApplyBinding mBinding, ApplyView mView) {
        super(mBinding, mView);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);

        loadBalance();
    }

    /**
     * 加载可提现金额
     */
    private void loadBalance() {

        // The balance arrives as the response message, not as data. An empty message leaves the
        // label as laid out, and a failed call hides the label entirely.
        add(DriverService.Factory.getInstance().tixianjine(), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result response) {
                if (!TextUtils.isEmpty(response.getMsg())) {
                    getmBinding().availableAmountView.setText(response.getMsg());
                }
            }

            @Override
            protected void onError(String message) {
                super.onError(message);
                getmBinding().availableAmountView.setVisibility(View.GONE);
            }
        }, true);
    }

    /**
     * 检查参数是否填写完整
     *
     * @return
     */
    private boolean isInputValid() {
        // The checks run in a fixed order and stop at the first problem, so only one tip is shown
        // per attempt; e.g. an empty card number is reported before any bank or amount problem.
        boolean valid = true;
        if (applyParams == null) {
            getmView().showTip("未获取到数据");
            valid = false;
        } else if (TextUtils.isEmpty(applyParams.getBankNo())) {
            getmView().showTip("请填写银行卡号");
            valid = false;
        } else if (TextUtils.isEmpty(applyParams.getBankId())) {
            getmView().showTip("请填写银行名称");
            valid = false;
        } else if (TextUtils.isEmpty(applyParams.getKhBack())) {
            getmView().showTip("请填写银行名称");
            valid = false;
        } else if (TextUtils.isEmpty(applyParams.getBankName())) {
            getmView().showTip("请填写持卡人姓名");
            valid = false;
        } else if (TextUtils.isEmpty(applyParams.getAmount())) {
            getmView().showTip("请填写提现金额");
            valid = false;
        } else {
            // The parsed value is discarded. This step only checks that the amount parses as a
            // double; its sign and size are not checked here.
            try {
                Double.valueOf(applyParams.getAmount());
            } catch (NumberFormatException e) {
                getmView().showTip("请填写数字金额");
                valid = false;
            }
        }

        return valid;
    }

    /**
     * 输入密码
     */
    final void confirmPayment() {
        if (isInputValid()) {
            // With cancelable off, the dialog cannot be closed by the back key or an outside
            // touch, only by its cancel button. Its callback fires each time confirm is pressed
            // with a non-empty password.
            PayPwdDialog payPwdDialog = new PayPwdDialog(getmView().getmActivity());
            payPwdDialog.setCancelable(false);
            payPwdDialog.setmCallback((pwd) -> {
                // 提现
                submitWithdraw(pwd);
            });
            payPwdDialog.show();
        }
    }

    /**
     * 验证提现密码
     *
     * @param pwd
     */
    final void submitWithdraw(final String pwd) {
        //text 中的数据为md5后的值
        add(DriverService.Factory.getInstance().tixianPwd(CryptoUtils.getMD5(pwd)), new BaseObserver<Result, LoadView>(getmView()) {
            @Override
            protected void onSuccess(Result response) {
                // The withdrawal itself is sent only inside this success handler, so a failed
                // password check never reaches tixian.
                getmView().showTip("验证密码成功");
                // 发送提现申请
                ApplyViewModel.this.add(DriverService.Factory.getInstance().tixian(applyParams.getParams()), new BaseObserver<Result, LoadView>(getmView()) {
                    @Override
                    protected void onSuccess(Result response) {
                        getmView().showTip("提交申请成功");

                        //延迟finish
                        Observable ob = Observable.just(1).delay(3, TimeUnit.SECONDS);
                        // Finishing waits three seconds after the success tip, using a delayed
                        // single-item observable that is registered through add like the requests.
                        ApplyViewModel.this.add(ob, (o) -> {
                            finishActivity(o);
                        });
                    }

                    private void finishActivity(Object o) {
                        getmView().getmActivity().finish();
                    }
                }, true);
            }
        }, true);

    }

    /**
     * 打开银行选择器
     */
    final void openBankChooser() {
        // Results for this launch are handled in ApplyActivity.onActivityResult, which passes a
        // returned BankBean to fillBank.
        ChooseBankActivity.startActivityForResult(getmView().getmActivity());
    }

    /**
     * 根据卡号前六位查询银行
     *
     * @param cardNo
     */
    private void loadBankByCard(String cardNo) {
        try {
            if (!TextUtils.isEmpty(cardNo)) {
                // A lookup needs more than six characters. For example, "1234567" queries the code
                // "123456", while "123456" on its own queries nothing.
                if (cardNo.length() > 6) {
                    queryBanks(1, 5, "", cardNo.toString().substring(0, 6));
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询银行
     *
     * @param pageNum
     * @param pageSize
     * @param keyword
     * @param code
     */
    private void queryBanks(final int pageNum, final int pageSize, final String keyword, final String code) {

        add(DriverService.Factory.getInstance().banks(pageNum, pageSize, keyword, code),
                new BaseObserver<Result<List<BankBean>>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<List<BankBean>> response) {
                        // Only the first matching bank is used, and it overwrites any bank chosen
                        // earlier in the chooser.
                        if (!response.getData().isEmpty()) {
                            BankBean bankBean = response.getData().get(0);
                            if (bankBean != null) {
                                applyParams.setBankId(bankBean.getId());
                                applyParams.setKhBack(bankBean.getBankName());
                            }
                        }

                    }
                });
    }

    /**
     * 填充银行卡数据
     *
     * @param bankBean
     */
    void fillBank(BankBean bankBean) {
        // Only the bank id and khBack change; the card number, holder and amount stay as entered.
        applyParams.setBankId(bankBean.getId());
        applyParams.setKhBack(bankBean.getBankName());
    }

}
