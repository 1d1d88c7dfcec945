/*
 * A dialog sized at 0.75 of the width that collects a payment password and passes it to a
 * PayPwdListener when confirm is pressed; cancel just dismisses it. The binding is created in
 * onCreateView and the listeners are attached in setUiBeforShow, so the buttons work only after
 * the base dialog has called both.
 */
package com.quaralix.eludriver.menu.wallet.withdraw.apply;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.PayPwdDialogBinding;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * @describe 支付密码对话框
 */
public class PayPwdDialog extends BaseDialog<PayPwdDialog> {

    PayPwdListener callback;
    PayPwdDialogBinding binding;

    public interface PayPwdListener {
        void payPwd(String pwd);
    }

    public PayPwdDialog(Context context) {
        super(context);
    }

    public void setmCallback(PayPwdListener callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView() {

        widthScale(0.75f);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_pay_pwd, null, false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {

        binding.confirmButton.setOnClickListener((View v) -> onConfirmClick(v));

        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));
    }

    final void onConfirmClick(View v) {
        String pwd = binding.payPwdEdit.getText().toString();
        // An empty entry shows a toast and keeps the dialog open. A non-empty one goes to the
        // callback, or is ignored when no callback is set, and the dialog is not dismissed here.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong(R.string.edit_pwd_pay);
        } else {
            if (callback != null) {
                callback.payPwd(pwd);
            }
        }
    }

    final void onCancelClick(View v) {
        dismiss();
    }
}
