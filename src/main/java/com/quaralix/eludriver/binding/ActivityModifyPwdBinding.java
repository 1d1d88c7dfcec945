/*
 * Connects a password change form to a ModifyPwdPresenter in both directions. Values from the
 * presenter's params object are written into the three edit fields, and text typed into each field
 * is written back into params. The presenter's submit command is attached to the confirm button.
 * Setters and change callbacks set bits in dirtyFlags under the lock and request a rebind;
 * executeBindings clears the bits and updates only the views whose masks match. The params object
 * is observed in slot 0, and its registration is refreshed on every pass, so it follows whichever
 * params the presenter currently holds.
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
import android.widget.ScrollView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.modifypwd.ModifyPwdParams;
import com.quaralix.eludriver.menu.modifypwd.ModifyPwdPresenter;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityModifyPwdBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no id-only views, so every mapped view is a bound one.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private ModifyPwdPresenter viewModel;
    /**
     * Inverse listener for the old password field: each change copies the field's text into
     * params.setPassword. When the presenter or its params is null, the typed text is not stored
     * anywhere.
     */
    private InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityModifyPwdBinding.this.etOldPassword);
            ModifyPwdPresenter viewModel = ActivityModifyPwdBinding.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ModifyPwdParams params = viewModel.params;
                boolean paramsNotNull =
                        (params) != null;
                if (paramsNotNull) {
                    params.setPassword(textString);
                }
            }
        }
    };
    /**
     * Same pattern as oldPasswordWatcher, writing the new password field into
     * params.setNewPassword.
     */
    private InverseBindingListener newPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityModifyPwdBinding.this.etNewPassword);
            ModifyPwdPresenter viewModel = ActivityModifyPwdBinding.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ModifyPwdParams params = viewModel.params;
                boolean paramsNotNull =
                        (params) != null;
                if (paramsNotNull) {
                    params.setNewPassword(textString);
                }
            }
        }
    };
    /**
     * Same pattern again, writing the repeat field into params.setRePassword.
     */
    private InverseBindingListener rePasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ActivityModifyPwdBinding.this.etRePassword);
            ModifyPwdPresenter viewModel = ActivityModifyPwdBinding.this.viewModel;
            boolean viewModelNotNull = (viewModel) != null;
            if (viewModelNotNull) {
                ModifyPwdParams params = viewModel.params;
                boolean paramsNotNull =
                        (params) != null;
                if (paramsNotNull) {
                    params.setRePassword(textString);
                }
            }
        }
    };
    /**
     * Dirty bits: 1 when params reports field 0, 2 for a new presenter, 4, 8 and 16 for params
     * fields 89, 70 and 108, and 32 for a full refresh. It starts with every bit set.
     */
    private long dirtyFlags = -1L;
    private final AppCompatEditText etOldPassword;
    private final AppCompatEditText etNewPassword;
    private final AppCompatEditText etRePassword;
    private final Button btnConfirm;
    public final ScrollView scrollView;

    public ActivityModifyPwdBinding(DataBindingComponent bindingComponent, View view) {
        // There is one observable slot, used for params.
        super(bindingComponent, view, 1);
        // Five views are mapped, all of them bound, and each has its binding tag cleared below.
        Object[] objects = mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds);
        this.etOldPassword = (AppCompatEditText) objects[1];
        this.etOldPassword.setTag(null);
        this.etNewPassword = (AppCompatEditText) objects[2];
        this.etNewPassword.setTag(null);
        this.etRePassword = (AppCompatEditText) objects[3];
        this.etRePassword.setTag(null);
        this.btnConfirm = (Button) objects[4];
        this.btnConfirm.setTag(null);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        // The first pass fills the fields and also attaches the text watchers, which are attached
        // only on a full refresh.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 is part of every mask in executeBindings, and it is the only bit that
            // attaches the watchers.
            this.dirtyFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Only id 163 is accepted, cast to ModifyPwdPresenter; any other id returns false.
            case 163:
                this.setViewModel((ModifyPwdPresenter)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * The presenter itself is not observed; only its params object is, during executeBindings. Bit
     * 2 is in every field mask and in the button mask, so a new presenter refreshes all three
     * fields and the submit command.
     */
    public void setViewModel(ModifyPwdPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    public ModifyPwdPresenter getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldId1;
        switch(localFieldId) {
            case 0:
                localFieldId1 = this.onParamsChanged((ModifyPwdParams)object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onParamsChanged(ModifyPwdParams params, int fieldId) {
        boolean fieldId1 = true;
        // Each params field id marks only the bit for its own edit field: 89 for the old password,
        // 70 for the new one and 108 for the repeat. Field 0 sets bit 1, which lies in all three
        // field masks, so all three fields reload.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                break;
            case 70:
                synchronized(this) {
                    this.dirtyFlags |= 8L;
                }
                break;
            case 89:
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                }
                break;
            case 108:
                synchronized(this) {
                    this.dirtyFlags |= 16L;
                }
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        String password;
        String rePassword;
        String newPassword;
        ReplyCommand submitCommand;
        long flag;
        synchronized(this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        submitCommand = null;
        ModifyPwdParams params = null;
        rePassword = null;
        newPassword = null;
        password = null;
        ModifyPwdPresenter viewModel = this.viewModel;
        // Mask 63 holds every bit, so this block runs on any pending change, and params is read
        // from the presenter each time.
        if((63L & flag) != 0L) {
            // Mask 34 is bits 2 and 32, so the submit command is reread only for a new presenter
            // or a full refresh.
            if((34L & flag) != 0L) {
                if(viewModel != null) {
                    submitCommand = viewModel.submitCommand;
                }
            }

            if(viewModel != null) {
                params = viewModel.params;
            }

            // Points slot 0 at whatever params is current, which is null when there is no
            // presenter.
            updateRegistration(0, params);
            // For example, params reports field 108 and sets bit 16. 51 & 16 is nonzero, so the
            // repeat value is read, while 43 & 16 and 39 & 16 are zero, so the other two fields
            // keep their text.
            if((51L & flag) != 0L) {
                if(params != null) {
                    rePassword = params.getRePassword();
                }
            }

            if((43L & flag) != 0L) {
                if(params != null) {
                    newPassword = params.getNewPassword();
                }
            }

            if((39L & flag) != 0L) {
                if(params != null) {
                    password = params.getPassword();
                }
            }
        }

        if((39L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.etOldPassword, password);
        }

        if((32L & flag) != 0L) {
            // Only the inverse listeners are supplied; the before, on and after text callbacks are
            // all passed as null.
            TextViewBindingAdapter.setTextWatcher(this.etOldPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.oldPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.newPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etRePassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, this.rePasswordWatcher);
        }

        if((43L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.etNewPassword, newPassword);
        }

        if((51L & flag) != 0L) {
            TextViewBindingAdapter.setText(this.etRePassword, rePassword);
        }

        if((34L & flag) != 0L) {
            // Clicking confirm runs the presenter's submitCommand through the mvvmlight click
            // adapter. With no presenter, the command passed is null.
            ViewBindingAdapter.clickCommand(this.btnConfirm, submitCommand);
        }

    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityModifyPwdBinding)DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyPwdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.activity_modify_pwd, null, false), bindingComponent);
    }

    public static ActivityModifyPwdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyPwdBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag raises a RuntimeException instead of being bound.
        if(!"layout/activity_modify_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityModifyPwdBinding(bindingComponent, view);
        }
    }


}
