/*
 * Binds the password-reset layout to a ResetPwdViewModel. Four edit texts show the phone,
 * password, repeated password and code held in viewModel.params, and write them back. Two buttons
 * run the view model's submit and send-code commands. Changes arrive three ways: setViewModel,
 * field notifications from the registered params object through onFieldChange, and invalidateAll.
 * Each of these only sets bits in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears those bits under the lock and pushes only the values whose bits are set, while text
 * typed by the user flows the other way, through the four inverse listeners into the params
 * setters.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.quaralix.eludriver.R;

public class FragResetPwdBinding extends ViewDataBinding {
    /**
     * No included layouts and no views found by id alone, so every view held here is located by
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final Button btnSubmit;
    public final Button btnGetCode;
    /**
     * The four edit texts are indices 1 to 4 of the mapped bindings: phone, password, repeated
     * password and code, in that order, as the inverse listeners below show.
     */
    private final android.support.v7.widget.AppCompatEditText mboundView1;
    private final android.support.v7.widget.AppCompatEditText mboundView2;
    private final android.support.v7.widget.AppCompatEditText mboundView3;
    private final android.support.v7.widget.AppCompatEditText mboundView4;
    public final ScrollView scrollView;
    // variables
    private com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel resetPwdViewModel;
    // listeners
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.params.phone
            //         is viewModel.params.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel = resetPwdViewModel;
            if (viewModel != null) {
                // viewModel.params
                com.quaralix.eludriver.loginabout.bean.ResetPwdParams viewModelParams = viewModel.params;
                if (viewModelParams != null) {
                    viewModelParams.setPhone(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the phone listener, but writes the second edit text into params.setPassword.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.params.password
            //         is viewModel.params.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel = resetPwdViewModel;
            if (viewModel != null) {
                // viewModel.params
                com.quaralix.eludriver.loginabout.bean.ResetPwdParams viewModelParams = viewModel.params;
                if (viewModelParams != null) {
                    viewModelParams.setPassword(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the third edit text into params.setRePassword, with the same null checks.
     */
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.params.rePassword
            //         is viewModel.params.setRePassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel = resetPwdViewModel;
            if (viewModel != null) {
                // viewModel.params
                com.quaralix.eludriver.loginabout.bean.ResetPwdParams viewModelParams = viewModel.params;
                if (viewModelParams != null) {
                    viewModelParams.setRePassword(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the fourth edit text into params.setCode, with the same null checks.
     */
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.params.code
            //         is viewModel.params.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel = resetPwdViewModel;
            if (viewModel != null) {
                // viewModel.params
                com.quaralix.eludriver.loginabout.bean.ResetPwdParams viewModelParams = viewModel.params;
                if (viewModelParams != null) {
                    viewModelParams.setCode(callbackArg_0);
                }
            }
        }
    };
    // state field
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to super reserves one observable slot, which executeBindings fills with params.
     * Each of the seven views is taken by its binding-tag index: 0 is the root ScrollView, and 5
     * and 6 are the buttons. Each view's tag is then cleared, and the root is tagged with this
     * binding. invalidateAll at the end schedules the first full bind.
     */
    public FragResetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree once and returns an array of 7 views indexed by
        // their binding-tag number.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[6];
        this.btnSubmit.setTag(null);
        this.btnGetCode = (Button) bindings[5];
        this.btnGetCode.setTag(null);
        this.mboundView1 = (android.support.v7.widget.AppCompatEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.AppCompatEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 is the params object as a whole, 0x2 the view model, 0x4
     * phone, 0x8 password, 0x10 rePassword, 0x20 code and 0x40 a full rebind. Assigning 0x40
     * instead of OR-ing is enough, because every mask in executeBindings includes 0x40, so all
     * values are re-read and the text watchers are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Only schedules executeBindings; the views are not touched here.
        requestRebind();
    }

    /**
     * True as long as any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 163, the viewModel variable, is accepted; any other id returns false and
     * changes nothing. A value for 163 that is not a ResetPwdViewModel fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163: viewModel
        if (163 == variableId) {
            setViewModel((com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2, so the next pass re-reads the commands, params and all four texts. It then
     * notifies listeners of id 163 and schedules a rebind.
     */
    public void setViewModel(com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel) {
        this.resetPwdViewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel getViewModel() {
        return resetPwdViewModel;
    }

    /**
     * Only local slot 0 is registered, holding viewModel.params through updateRegistration in
     * executeBindings; notifications for any other slot are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParams((com.quaralix.eludriver.loginabout.bean.ResetPwdParams) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property-change id from params into a dirty bit and returns true, so a rebind
     * follows. Id 0 means the whole object changed and sets 0x1, which every text mask includes;
     * each named id touches one text. For example, id 89 sets 0x8, and the next pass re-reads and
     * sets only the password text. Unknown ids return false.
     */
    private boolean onChangeViewModelParams(com.quaralix.eludriver.loginabout.bean.ResetPwdParams ViewModelParams, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // phone
            case 97: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // password
            case 89: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // rePassword
            case 108: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // code
            case 23: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed together under the lock, so a change that arrives during
        // this pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParamsRePassword = null;
        java.lang.String viewModelParamsCode = null;
        com.quaralix.eludriver.loginabout.resetpwd.ResetPwdViewModel viewModel = resetPwdViewModel;
        com.quaralix.eludriver.loginabout.bean.ResetPwdParams viewModelParams1 = null;
        java.lang.String viewModelParamsPhone = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSendCodeCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSubmitCommand = null;
        java.lang.String viewModelParamsPassword = null;

        // 0x7f covers every bit; with no bits set nothing is read and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


                // The commands are re-read only when the view model itself changed (0x2) or a full
                // rebind was asked (0x40).
                if ((dirtyFlags & 0x42L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.sendCodeCommand
                            viewModelSendCodeCommand = viewModel.sendCodeCommand;
                            // read viewModel.submitCommand
                            viewModelSubmitCommand = viewModel.submitCommand;
                        }
                }

                if (viewModel != null) {
                    // read viewModel.params
                    viewModelParams1 = viewModel.params;
                }


                // Slot 0 is pointed at whatever params the current view model holds on every pass,
                // so the binding follows a replaced params object; with a null view model it is
                // given null.
                updateRegistration(0, viewModelParams1);


                // Each text is read when its own bit, the params bit 0x1, the view-model bit 0x2
                // or the full bit 0x40 is set. For code that set is 0x20|0x1|0x2|0x40 = 0x63, and
                // the masks below follow the same pattern. A null params leaves the value null.
                if ((dirtyFlags & 0x63L) != 0) {

                        if (viewModelParams1 != null) {
                            // read viewModel.params.code
                            viewModelParamsCode = viewModelParams1.getCode();
                        }
                }
                if ((dirtyFlags & 0x53L) != 0) {

                        if (viewModelParams1 != null) {
                            // read viewModel.params.rePassword
                            viewModelParamsRePassword = viewModelParams1.getRePassword();
                        }
                }
                if ((dirtyFlags & 0x4bL) != 0) {

                        if (viewModelParams1 != null) {
                            // read viewModel.params.password
                            viewModelParamsPassword = viewModelParams1.getPassword();
                        }
                }
                if ((dirtyFlags & 0x47L) != 0) {

                        if (viewModelParams1 != null) {
                            // read viewModel.params.phone
                            viewModelParamsPhone = viewModelParams1.getPhone();
                        }
                }
        }
        // Click commands are handed to the buttons only with a new view model or on a full rebind;
        // a null view model passes null commands.
        if ((dirtyFlags & 0x42L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnSubmit, viewModelSubmitCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnGetCode, viewModelSendCodeCommand);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelParamsPhone);
        }
        // Watchers are attached only on a full rebind (0x40), such as the one the constructor
        // schedules; after that, user edits reach params through the inverse listeners.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelParamsPassword);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelParamsRePassword);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelParamsCode);
        }
    }

    /**
     * Inflates frag_reset_pwd with the default binding component; with attachToRoot false, root
     * only supplies layout parameters.
     */
    public static FragResetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragResetPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragResetPwdBinding) DataBindingUtil.inflate(inflater, R.layout.frag_reset_pwd, root, attachToRoot, bindingComponent);
    }

    public static FragResetPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and binds the result, so the returned root view is not attached
     * anywhere.
     */
    public static FragResetPwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.frag_reset_pwd, null, false), bindingComponent);
    }

    public static FragResetPwdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view whose tag is not this layout's root tag is rejected with a RuntimeException naming
     * the tag found, so a view from another layout is never cast into these fields.
     */
    public static FragResetPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/frag_reset_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragResetPwdBinding(bindingComponent, view);
    }
}
