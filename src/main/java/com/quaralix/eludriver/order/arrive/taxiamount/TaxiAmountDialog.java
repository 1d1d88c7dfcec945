/*
 * Shows a dialog in which the driver types the meter fare, parses it, and hands a positive value
 * to the AmountListener passed to show. The constructor inflates the layout and builds the dialog
 * once. show stores the listener and opens the dialog, and a valid confirm click calls the
 * listener and then dismiss. Once dismiss has closed the dialog it sets the dialog to null, so
 * later show calls do nothing and a new instance is needed.
 */
package com.quaralix.eludriver.order.arrive.taxiamount;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.TaxiAmountDialogBinding;
import com.zalnonix.ui.listener.SafeClickListener;

/**
 * 输入计价器金额
 *
 */
public class TaxiAmountDialog {

    private Context context;
    private AmountListener listener;
    private AlertDialog dialog;
    private TaxiAmountDialogBinding binding;

    public TaxiAmountDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_input_taxi_amount, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the back key and outside taps leave it open; it closes on a confirmed
        // positive amount or an explicit dismiss call.
        builder.setCancelable(false).setView(binding.getRoot());
        dialog = builder.create();
        binding.confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                String amount = binding.textEdit.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtils.showLongSafe("请输入金额");
                } else {
                    // money stays 0 when parsing fails, so after the toast the money > 0 check
                    // drops the input; "abc" shows the toast and nothing else, while "-5" or "0"
                    // is ignored without any message.
                    double money = 0;
                    try {
                        money = Double.valueOf(amount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils.showLongSafe("请输入数字金额");
                    }
                    if (money > 0) {
                        // With no listener set, even a valid amount such as "12.5" leaves the
                        // dialog open.
                        if (listener != null) {
                            listener.amount(money);
                            // Runs after the listener returns, so the listener still sees an open
                            // dialog.
                            dismiss();// 取消
                        }
                    }
                }
            }
        });
    }

    public void show(AmountListener listener) {
        this.listener = listener;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        // Cleared even when the dialog was not showing.
        binding = null;
    }
}
