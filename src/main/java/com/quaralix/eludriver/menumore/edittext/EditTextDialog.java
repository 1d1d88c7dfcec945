/*
 * Shows a dialog three quarters of the screen wide, with one text field and confirm and cancel
 * buttons, and hands non-empty text to a Callback. onCreateView creates the binding that every
 * other method reads. setUiBeforShow dereferences that binding, so it relies on onCreateView
 * having run first.
 */
package com.quaralix.eludriver.menumore.edittext;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.EditTextDialogBinding;
import com.flyco.dialog.widget.base.BaseDialog;

public class EditTextDialog extends BaseDialog<EditTextDialog> {

    EditTextDialogBinding binding;
    Callback callback;

    public EditTextDialog(Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {

        this.callback = callback;
    }

    /**
     * Does nothing before onCreateView has created the binding, so a hint set earlier is lost.
     */
    public void setEditHint(CharSequence content){
        if(binding!=null){
            binding.textEdit.setHint(content);
        }
    }

    @Override
    public View onCreateView() {
        widthScale(0.75f);
        binding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_text,
                null,false);
        return binding.getRoot();
    }

    @Override
    public void setUiBeforShow() {
        binding.confirmButton.setOnClickListener( view -> confirm(view));
        binding.cancelButton.setOnClickListener( view -> cancel(view));
    }

    /**
     * Empty text shows a toast and keeps the dialog open. Non-empty text goes to the callback and
     * the dialog closes, but with no callback set the dialog stays open.
     */
    final void confirm(View v){
        String content= binding.textEdit.getText().toString();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showLong(R.string.edit_text_tip);
            return;
        }
        if(callback!=null){
            callback.editText(content);
            dismiss();
        }
    }

    final void cancel(View v){
        dismiss();
    }

    //回调
    public interface Callback{
        void editText(String content);
    }

}
