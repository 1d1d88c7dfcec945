/*
 * Keeps the withdraw-apply form in step with an ApplyViewModel in both directions. executeBindings
 * copies the bank number, khBack, bank name and amount from the model's ApplyParams into four edit
 * fields and binds the model's query, choice and submit commands, while four
 * InverseBindingListener watchers write typed text back into the same ApplyParams. Which parts run
 * is decided by bits in dirtyFlags: setViewModel, field changes of the registered ApplyParams
 * routed through onFieldChange, and invalidateAll each set their own bits, and executeBindings
 * takes and clears them under the lock. The text watchers are attached only on a full
 * invalidation.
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
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.ApplyParams;
import com.quaralix.eludriver.menu.wallet.withdraw.apply.ApplyViewModel;
import com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class WithdrawApplyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ScrollView scrollView;
    private final AppCompatEditText bankNoEdit;
    private final AppCompatEditText khBackEdit;
    private final AppCompatEditText bankNameEdit;
    private final AppCompatEditText amountEdit;
    private final Button submitButton;
    public final TextView availableAmountView;
    /**
     * Runs when the bank number field changes: reads its text as a string and stores it with
     * setBankNo. If no view model is set or its applyParams is null, the typed text is not stored.
     */
    private InverseBindingListener bankNoWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String income = TextViewBindingAdapter.getTextString(WithdrawApplyBinding.this.bankNoEdit);
            ApplyViewModel viewModel = WithdrawApplyBinding.this.viewModel;
            if (viewModel != null ? true : false) {
                ApplyParams applyParams = viewModel.applyParams;
                if (applyParams != null ? true : false) {
                    applyParams.setBankNo(income);
                }
            }
        }
    };
    /**
     * Same pattern for khBackEdit, writing through setKhBack.
     */
    private InverseBindingListener khBackWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String income = TextViewBindingAdapter.getTextString(WithdrawApplyBinding.this.khBackEdit);
            ApplyViewModel viewModel = WithdrawApplyBinding.this.viewModel;
            if (viewModel != null ? true : false) {
                ApplyParams applyParams = viewModel.applyParams;
                if (applyParams != null ? true : false) {
                    applyParams.setKhBack(income);
                }
            }
        }
    };
    /**
     * Same pattern for bankNameEdit, writing through setBankName.
     */
    private InverseBindingListener bankNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String income = TextViewBindingAdapter.getTextString(WithdrawApplyBinding.this.bankNameEdit);
            ApplyViewModel viewModel = WithdrawApplyBinding.this.viewModel;
            if (viewModel != null ? true : false) {
                ApplyParams applyParams = viewModel.applyParams;
                if (applyParams != null ? true : false) {
                    applyParams.setBankName(income);
                }
            }
        }
    };
    /**
     * Same pattern for amountEdit; the amount is stored as the raw text through setAmount, with no
     * parsing.
     */
    private InverseBindingListener amountWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String income = TextViewBindingAdapter.getTextString(WithdrawApplyBinding.this.amountEdit);
            ApplyViewModel viewModel = WithdrawApplyBinding.this.viewModel;
            if (viewModel != null ? true : false) {
                ApplyParams applyParams = viewModel.applyParams;
                if (applyParams != null ? true : false) {
                    applyParams.setAmount(income);
                }
            }
        }
    };
    /**
     * Bits: 1 params field 0, 2 view model replaced, 4 bank number, 8 khBack, 16 bank name, 32
     * amount, 64 full invalidation. The -1 start value sets all bits until the constructor's
     * invalidateAll narrows it to 64.
     */
    private long dirtyFlags = -1L;
    private ApplyViewModel viewModel;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the available-amount view is found by id, in slot 6; slots 0 to 5 are the tagged
        // views set in the constructor.
        viewsWithIds.put(R.id.tv_amount_available, 6);
    }

    public WithdrawApplyBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one local observable slot, used for ApplyParams at local id
        // 0.
        super(bindingComponent, root, 1);
        // Returns seven slots; the casts below rely on the layout putting the scroll view at 0,
        // the four edits at 1 to 4 and the submit button at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.bankNoEdit = (AppCompatEditText) bindings[1];
        this.bankNoEdit.setTag((Object) null);
        this.khBackEdit = (AppCompatEditText) bindings[2];
        this.khBackEdit.setTag((Object) null);
        this.bankNameEdit = (AppCompatEditText) bindings[3];
        this.bankNameEdit.setTag((Object) null);
        this.amountEdit = (AppCompatEditText) bindings[4];
        this.amountEdit.setTag((Object) null);
        this.submitButton = (Button) bindings[5];
        this.submitButton.setTag((Object) null);
        // This view keeps its tag and is not written by executeBindings.
        this.availableAmountView = (TextView) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings contains 64, so a full invalidation reruns all
            // reads, setters and watcher attachments.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    /**
     * 是否有待处理绑定.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 163 is accepted, and the value is cast to ApplyViewModel, so an object of
            // another type throws ClassCastException.
            case 163:
                this.setViewModel((ApplyViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(ApplyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 is in every mask except the watcher-only 64 check, so a new model refreshes
            // the commands and all four texts.
            this.dirtyFlags |= 2L;
        }

        // Notifies this binding's listeners under the same id 163 before scheduling the rebind.
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    public ApplyViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the ApplyParams registered by updateRegistration in executeBindings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0:
                return this.onParamsChanged((ApplyParams) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onParamsChanged(ApplyParams params, int fieldId) {
        // Maps each ApplyParams field id to the bit of the view showing it; true makes the base
        // class request a rebind. Example: field 8 sets 16, which 83 contains but 71, 75 and 99 do
        // not, so only bankNameEdit is rewritten.
        switch (fieldId) {
            // Field id 0 sets bit 1, which all four text masks contain, so every text is reread.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                return true;
            case 4:
                synchronized (this) {
                    this.dirtyFlags |= 32L;
                }

                return true;
            case 8:
                synchronized (this) {
                    this.dirtyFlags |= 16L;
                }

                return true;
            case 9:
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                }

                return true;
            case 55:
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means bits set while the rest of the method
            // runs are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String khBack = null;
        String bankName = null;
        ReplyCommand submitCommand = null;
        ReplyCommand<String> queryBankCommand = null;
        String bankNo = null;
        ReplyCommand choiceBankCommand = null;
        ApplyParams params = null;
        ApplyViewModel vm = this.viewModel;
        String amount;
        // 127 is the union of all seven bits, so the model and params are read only when something
        // is dirty.
        if ((127L & dirtyFlags) != 0L) {

            // 66 is bits 2 and 64: commands are read only for a new model or a full refresh, and
            // are used only under the same mask.
            if ((66L & dirtyFlags) != 0L && vm != null) {
                submitCommand = vm.submitCommand;
                queryBankCommand = vm.queryBankCommand;
                choiceBankCommand = vm.choiceBankCommand;
            }

            if (vm != null) {
                params = vm.applyParams;
            }

            // Registers the current params at local id 0 in place of any earlier object, so field
            // changes of the new one reach onFieldChange.
            this.updateRegistration(0, params);
            // 75 is 64+8+2+1: khBack is read on a full refresh, a new model, params field 0 or its
            // own bit 8.
            if ((75L & dirtyFlags) != 0L && params != null) {
                khBack = params.getKhBack();
            }

            if ((83L & dirtyFlags) != 0L && params != null) {
                bankName = params.getBankName();
            }

            if ((71L & dirtyFlags) != 0L && params != null) {
                bankNo = params.getBankNo();
            }

            // 99 adds bit 32 for the amount; the else branches leave amount null when its mask
            // misses, and its setter then does not run.
            if ((99L & dirtyFlags) != 0L && params != null) {
                amount = params.getAmount();
            } else {
                amount = null;
            }
        } else {
            amount = null;
        }

        // Each setter uses the same mask as its read, so a text is written only after being read;
        // a null model or params passes null to setText.
        if ((71L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.bankNoEdit, bankNo);
        }

        // Bit 64 is set by the constructor's invalidateAll, so the four watchers are attached on
        // the first rebind and again after each invalidateAll.
        if ((64L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.bankNoEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.bankNoWatcher);
            TextViewBindingAdapter.setTextWatcher(this.khBackEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.khBackWatcher);
            TextViewBindingAdapter.setTextWatcher(this.bankNameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.bankNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.amountEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.amountWatcher);
        }

        if ((66L & dirtyFlags) != 0L) {
            // Only the adapter's third command slot is filled, with the model's queryBankCommand;
            // the other two are null.
            ViewBindingAdapter.editTextCommand(this.bankNoEdit, (ReplyCommand) null, (ReplyCommand) null, queryBankCommand);
            // Clicks on khBackEdit and on the submit button run the model's choice and submit
            // commands.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.khBackEdit, choiceBankCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.submitButton, submitCommand);
        }

        if ((75L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.khBackEdit, khBack);

        }

        if ((83L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.bankNameEdit, bankName);
        }

        if ((99L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.amountEdit, amount);

        }

    }

    public static WithdrawApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (WithdrawApplyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw_apply, root, attachToRoot, bindingComponent);
    }

    public static WithdrawApplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawApplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates activity_withdraw_apply without a parent and passes the root to bind.
        return bind(inflater.inflate(R.layout.activity_withdraw_apply, (ViewGroup) null, false), bindingComponent);
    }

    public static WithdrawApplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawApplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, a null tag included, makes bind throw a
        // RuntimeException.
        if (!"layout/activity_withdraw_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WithdrawApplyBinding(bindingComponent, view);
        }
    }


}
