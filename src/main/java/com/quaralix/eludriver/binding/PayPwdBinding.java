/*
 * Binds the pay-password form both ways to a PayPwdViewModel. Three edit texts show the
 * certification number, password and repeated password held in the view model's params, and text
 * watchers write user edits back into params. The submit button runs the view model's submit
 * command. Changes are recorded as bits in dirtyFlags by setViewModel, by params notifications
 * routed through onFieldChange, or by invalidateAll. executeBindings applies them later, after
 * reading and clearing the flags under a lock. Instances come from inflate or bind, which check
 * the root view's tag first.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.withdraw.paypwd.PayPwdParams;
import com.quaralix.eludriver.menu.wallet.withdraw.paypwd.PayPwdViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class PayPwdBinding extends ViewDataBinding { 
    /**
     * There are no included layouts and no views located by id, so every bound view is found
     * through its binding tag and both arrays given to mapBindings are null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final AppCompatEditText certificationNoEdit;
    private final AppCompatEditText pwdAgainEdit;
    private final AppCompatEditText pwdEdit;
    private final LinearLayout rootLayout;
    private final Button submitButton;
    // variables
    private PayPwdViewModel viewModel;
    
    /**
     * This is the reverse half of the certification number binding. On each text change it reads
     * the edit text and stores the text in viewModel.params. It does nothing while no view model
     * or params is set, so edits made before setViewModel are not kept.
     */
    private InverseBindingListener certificationNoWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String inverse =  TextViewBindingAdapter.getTextString(PayPwdBinding.this.certificationNoEdit);
            PayPwdViewModel viewModel = PayPwdBinding.this.viewModel;

            if (viewModel != null) {
                PayPwdParams viewModelParams = viewModel.params;

                if (viewModelParams != null) {
                    viewModelParams.setCertificationNo(inverse);
                }
            }
        }
    };
    /**
     * Same reverse binding for the password field, written through setPwd.
     */
    private InverseBindingListener pwdWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String inverse =  TextViewBindingAdapter.getTextString(PayPwdBinding.this.pwdEdit);
            PayPwdViewModel viewModel = PayPwdBinding.this.viewModel;

            if (viewModel != null) {
                PayPwdParams viewModelParams = viewModel.params;

                if (viewModelParams != null) {
                    viewModelParams.setPwd(inverse);
                }
            }
        }
    };
    /**
     * Same reverse binding for the repeated password field, written through setPwdAgain.
     */
    private InverseBindingListener pwdAgainWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {
            String inverse =  TextViewBindingAdapter.getTextString(PayPwdBinding.this.pwdAgainEdit);
            PayPwdViewModel viewModel = PayPwdBinding.this.viewModel;

            if (viewModel != null) {
                PayPwdParams viewModelParams = viewModel.params;

                if (viewModelParams != null) {
                    viewModelParams.setPwdAgain(inverse);
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 means params reported all properties changed, 0x2 the view
     * model was set, 0x4 certification number, 0x8 password, 0x10 repeated password, and 0x20 a
     * full rebind. The initial -1 is replaced straight away by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    public PayPwdBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, local field id 0, which executeBindings fills
        // with the params object.
        super(bindingComponent, root, 1);
        // mapBindings fills 5 slots from view tags: 0 root, 1 certification number, 2 password, 3
        // repeated password, 4 submit button. The casts below depend on the layout's tags matching
        // these indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.certificationNoEdit = (android.support.v7.widget.AppCompatEditText) bindings[1];
        // Each located view's binding tag is cleared once the view has been resolved.
        this.certificationNoEdit.setTag(null);
        this.pwdAgainEdit = (android.support.v7.widget.AppCompatEditText) bindings[3];
        this.pwdAgainEdit.setTag(null);
        this.pwdEdit = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.pwdEdit.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass with the full-rebind bit, so initial values and text watchers
        // are applied.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask in executeBindings includes 0x20.
                // All values are re-read and the watchers are attached again.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags count, since it has no included layouts to ask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the view model variable is accepted; any other id changes nothing and returns
        // false.
        switch(variableId) {
            case 163 : // viewModel
                setViewModel((PayPwdViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setViewModel(PayPwdViewModel ViewModel) {
        // Only the reference is stored here. The params object is registered for notifications on
        // the next executeBindings pass, and bit 0x2 makes that pass re-read params, all three
        // texts and the submit command.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public PayPwdViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the params object registered in executeBindings; other ids are
        // ignored and return false.
        switch (localFieldId) {
            case 0 :
                return onPayPwdParamsChange((PayPwdParams) object, fieldId);
        }
        return false;
    }
    private boolean onPayPwdParamsChange(PayPwdParams PayPwdParams, int fieldId) {
        // Field id 0 means all properties of params changed. Bit 0x1 is included in every
        // params-derived mask, so all three fields are rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // certificationNo
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // pwd
        else if (fieldId == 105) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // pwdAgain
        else if (fieldId == 106) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other params properties do not affect this layout, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so flags set while views update wait for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String javaLangStringViewModelParamsCertificationNo = null;
        String javaLangStringViewModelParamsPwd = null;
        String javaLangStringViewModelParamsPwdAgain = null;
        ReplyCommand viewModelSubmitCommand = null;
        PayPwdViewModel viewModel = this.viewModel;
        PayPwdParams viewModelParams = null;

        // 0x3f covers every bit, so params is looked up on any pending change.
        if ((dirtyFlags & 0x3fL) != 0) {

                if (viewModel != null) {
                    viewModelParams = viewModel.params;
                }
                // Slot 0 is re-pointed at the current params, dropping the listener on any earlier
                // params object. A null view model or params leaves the slot empty.
                updateRegistration(0, viewModelParams);

                // 0x27 combines the full rebind, the view model, params all-changed and the
                // certification number bit. 0x2b and 0x33 below follow the same pattern with the
                // password bits. 0x22 covers only the full rebind and the view model, because
                // submitCommand is read from the view model, not params.
                if ((dirtyFlags & 0x27L) != 0) {

                        if (viewModelParams != null) {
                            javaLangStringViewModelParamsCertificationNo = viewModelParams.getCertificationNo();
                        }
                }
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (viewModelParams != null) {
                            javaLangStringViewModelParamsPwd = viewModelParams.getPwd();
                        }
                }
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModelParams != null) {
                            javaLangStringViewModelParamsPwdAgain = viewModelParams.getPwdAgain();
                        }
                }
                if ((dirtyFlags & 0x22L) != 0) {

                        if (viewModel != null) {
                            viewModelSubmitCommand = viewModel.submitCommand;
                        }
                }
        }
        // If the view model or params is absent, null text is passed to the field.
        if ((dirtyFlags & 0x27L) != 0) {

            TextViewBindingAdapter.setText(this.certificationNoEdit, javaLangStringViewModelParamsCertificationNo);
        }
        // Watchers are attached only on a full rebind, meaning after construction or
        // invalidateAll, not on every field change.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.certificationNoEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, certificationNoWatcher);
            TextViewBindingAdapter.setTextWatcher(this.pwdEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdWatcher);
            TextViewBindingAdapter.setTextWatcher(this.pwdAgainEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdAgainWatcher);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            TextViewBindingAdapter.setText(this.pwdEdit, javaLangStringViewModelParamsPwd);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            TextViewBindingAdapter.setText(this.pwdAgainEdit, javaLangStringViewModelParamsPwdAgain);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // A null command is passed through when no view model is set.
            ViewBindingAdapter.clickCommand(this.submitButton, viewModelSubmitCommand);
        }
    }
    public static PayPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PayPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps the pay-password layout to this class.
        return (PayPwdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_pay_pwd, root, attachToRoot, bindingComponent);
    }
    public static PayPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PayPwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is still checked.
        return bind(inflater.inflate(R.layout.activity_pay_pwd, null, false), bindingComponent);
    }
    public static PayPwdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PayPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag. Any other view, including one with no tag,
        // raises a RuntimeException that reports the tag found.
        if ("layout/activity_pay_pwd_0".equals(view.getTag())) {
            return new PayPwdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
