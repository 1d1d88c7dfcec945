/*
 * Binds the identity form's four views to an IdentityViewModel. nameInput and certificationNoInput
 * mirror the name and certificationNo of the view model's params object in both directions, and
 * submitButton's clicks go to submitCommand. setViewModel and property notices from params OR bits
 * into mDirtyFlags and ask for a rebind; executeBindings takes and clears those bits under the
 * lock and refreshes only the views whose masks they hit. Typed text returns to params through
 * nameWatcher and certificationNoWatcher, which are installed only on full invalidation. Static
 * inflate and bind methods build instances after checking the root's layout tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel;

public class IdentityBinding extends ViewDataBinding {
    /**
     * With both tables null, mapBindings fills all four slots from binding tags. Only submitButton
     * is public; the other views are reached only inside this class.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    public final android.widget.Button submitButton;
    private final android.widget.LinearLayout formLayout;
    private final android.support.v7.widget.AppCompatEditText nameInput;
    private final android.support.v7.widget.AppCompatEditText certificationNoInput;
    // variables
    private IdentityViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener nameWatcher = new android.databinding.InverseBindingListener() {
        // Runs on nameInput text changes once installed. It writes the text through
        // params.setName, or drops it when the view model or its params is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.params.name
            //         is viewModel.params.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel.params != null
            boolean viewModelParamsJavaLangObjectNull = false;
            // viewModel
            com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.params
            com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityParams viewModelParams = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParams = viewModel.params;

                viewModelParamsJavaLangObjectNull = (viewModelParams) != (null);
                if (viewModelParamsJavaLangObjectNull) {




                    // If params then reports name (67), bit 0x4 is set and the next
                    // executeBindings writes the value back into nameInput.
                    viewModelParams.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener certificationNoWatcher = new android.databinding.InverseBindingListener() {
        // Same as nameWatcher, but for certificationNoInput, writing through
        // params.setCertificationNo.
        @Override
        public void onChange() {
            // Inverse of viewModel.params.certificationNo
            //         is viewModel.params.setCertificationNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(certificationNoInput);
            // localize variables for thread safety
            // viewModel.params != null
            boolean viewModelParamsJavaLangObjectNull = false;
            // viewModel
            com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.params
            com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityParams viewModelParams = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelParams = viewModel.params;

                viewModelParamsJavaLangObjectNull = (viewModelParams) != (null);
                if (viewModelParamsJavaLangObjectNull) {




                    viewModelParams.setCertificationNo(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public IdentityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves observed-object slot 0, which holds params.
        super(bindingComponent, root, 1);
        // Slot order is 0 formLayout, 1 nameInput, 2 certificationNoInput, 3 submitButton; the
        // casts below rely on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        this.formLayout = (android.widget.LinearLayout) bindings[0];
        this.formLayout.setTag(null);
        this.nameInput = (android.support.v7.widget.AppCompatEditText) bindings[1];
        this.nameInput.setTag(null);
        this.certificationNoInput = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.certificationNoInput.setTag(null);
        setRootTag(root);
        // Sets the all-views flag, so the first bind fills both fields, wires the submit command
        // and installs both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 (flag 4) is in every mask executeBindings tests (0x1f, 0x1b, 0x17, 0x12,
                // 0x10), so this single bit redoes every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not yet consumed some change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163 is the viewModel variable id. Other ids return false, and a wrong type fails the
        // cast.
        switch (variableId) {
            case 163 : // viewModel
                setViewModel((com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 is in the name, certificationNo and submit masks but is not 0x10, so a new view
            // model refreshes the texts and command without reinstalling the watchers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is params, registered in executeBindings; other slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onParamsChanged((com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityParams) object, fieldId);
        }
        return false;
    }
    private boolean onParamsChanged(com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityParams ViewModelParams, int fieldId) {
        // Id 0 sets 0x1, which re-reads both texts (0x17 and 0x1b contain it) but not the command
        // (0x12 does not). For example, name (67) sets 0x4: 0x17 & 0x4 is nonzero, so nameInput is
        // refreshed, while 0x1b & 0x4 is 0, so certificationNoInput is untouched. certificationNo
        // (19) sets 0x8. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 67: { // name
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 19: { // certificationNo
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityViewModel viewModel = mViewModel;
        // viewModel.params.name
        java.lang.String viewModelParamsName = null;
        // viewModel.params.certificationNo
        java.lang.String viewModelParamsCertificationNo = null;
        // viewModel.params
        com.quaralix.eludriver.menu.wallet.withdraw.identity.IdentityParams viewModelParams = null;
        // viewModel.submitCommand
        com.kelin.mvvmlight.command.ReplyCommand viewModelSubmitCommand = null;


        // 0x1f covers all five flags; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.params
                    viewModelParams = viewModel.params;
                }
            // Moves the slot 0 listener onto the current params, or drops it when params is null,
            // so later params notices reach onFieldChange.
            updateRegistration(0, viewModelParams);


            if ((dirtyFlags & 0x1bL) != 0) {

                    // Only params is null-checked here, because viewModelParams is still null
                    // whenever the view model is null.
                    if (viewModelParams != null) {
                        // read viewModel.params.certificationNo
                        viewModelParamsCertificationNo = viewModelParams.getCertificationNo();
                    }
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    if (viewModelParams != null) {
                        // read viewModel.params.name
                        viewModelParamsName = viewModelParams.getName();
                    }
            }
            // submitCommand is re-read only when the view model changed (0x2) or on full
            // invalidation (0x10).
            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.submitButton, viewModelSubmitCommand);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelParamsName);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Gated by 0x10 alone, so the watchers are installed per full invalidation, not per
            // data change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.certificationNoInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, certificationNoWatcher);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.certificationNoInput, viewModelParamsCertificationNo);
        }
    }

    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default; the others inflate
     * activity_identity and reach this class through DataBindingUtil or bind.
     */
    public static IdentityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IdentityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IdentityBinding) DataBindingUtil.inflate(inflater, R.layout.activity_identity, root, attachToRoot, bindingComponent);
    }

    public static IdentityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IdentityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_identity, null, false), bindingComponent);
    }

    public static IdentityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IdentityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag raises a RuntimeException naming the tag found, instead
        // of mapping the wrong layout.
        if (!"layout/activity_identity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IdentityBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.params
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.params.name
        flag 3 (0x8L): viewModel.params.certificationNo
        flag 4 (0x10L): null
    flag mapping end*/
}
