/*
 * Connects a balance and recharge layout to a BalanceViewModel. bind checks the root's layout tag
 * and then builds the binding. The constructor resolves views into fields and marks everything
 * dirty, so the first executeBindings pass gives the view model's amount-changed command to the
 * amount EditText and its recharge command to the button. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind, and executeBindings reads and clears those bits under the
 * same lock. The view model itself is not observed, so only replacing it or invalidating causes a
 * rebind.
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
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityBalanceBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that are reached only by id and carry
     * no bound expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final android.widget.Button btnRecharge;
    /**
     * The six amount radio buttons sit in slots 6 to 8 and 10 to 12, split across the two radio
     * groups at slots 5 and 9 according to the id map below; no value is bound to any radio group
     * or button here.
     */
    public final android.support.v7.widget.AppCompatRadioButton cbAmount1;
    public final android.support.v7.widget.AppCompatRadioButton cbAmount2;
    public final android.support.v7.widget.AppCompatRadioButton cbAmount3;
    public final android.support.v7.widget.AppCompatRadioButton cbAmount4;
    public final android.support.v7.widget.AppCompatRadioButton cbAmount5;
    public final android.support.v7.widget.AppCompatRadioButton cbAmount6;
    public final android.support.v7.widget.CardView cvBalance;
    public final android.support.v7.widget.AppCompatEditText etAmount;
    private final android.widget.RelativeLayout layoutRoot;
    public final android.support.v7.widget.AppCompatRadioButton rbAli;
    public final android.support.v7.widget.AppCompatRadioButton rbWx;
    public final android.widget.RadioGroup rgChargeType;
    public final android.widget.RadioGroup rgChargeAmount1;
    public final android.widget.RadioGroup rgChargeAmount2;
    public final android.widget.TextView tvBalance;
    // variables
    private com.quaralix.eludriver.menu.wallet.balance.BalanceViewModel viewModel;

    // Control Flags
    private long mDirtyFlags = -1L;

    static {
        // Slots 3 to 15 cover id-only views; slots 0 to 2 (root, amount field, recharge button)
        // are found by their layout tags instead, which is why the array has 16 entries.
        sViewsWithIds.put(R.id.cv_balance, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
        sViewsWithIds.put(R.id.rg_charge_amount1, 5);
        sViewsWithIds.put(R.id.cb_1, 6);
        sViewsWithIds.put(R.id.cb_2, 7);
        sViewsWithIds.put(R.id.cb_3, 8);
        sViewsWithIds.put(R.id.rg_charge_amount2, 9);
        sViewsWithIds.put(R.id.cb_4, 10);
        sViewsWithIds.put(R.id.cb_5, 11);
        sViewsWithIds.put(R.id.cb_6, 12);
        sViewsWithIds.put(R.id.rg_charge, 13);
        sViewsWithIds.put(R.id.rb_ali, 14);
        sViewsWithIds.put(R.id.rb_wx, 15);
    }

    /**
     * Passing 0 to super means no observable fields are tracked. mapBindings walks the view tree
     * once and fills the slot array; each slot is then cast to its field type, so a layout whose
     * view types differ fails here with ClassCastException.
     */
    public ActivityBalanceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        //Part-1: get views

        this.btnRecharge = (android.widget.Button) bindings[1];
        this.btnRecharge.setTag(null);
        this.cbAmount1 = (android.support.v7.widget.AppCompatRadioButton) bindings[6];
        this.cbAmount2 = (android.support.v7.widget.AppCompatRadioButton) bindings[7];
        this.cbAmount3 = (android.support.v7.widget.AppCompatRadioButton) bindings[8];
        this.cbAmount4 = (android.support.v7.widget.AppCompatRadioButton) bindings[10];
        this.cbAmount5 = (android.support.v7.widget.AppCompatRadioButton) bindings[11];
        this.cbAmount6 = (android.support.v7.widget.AppCompatRadioButton) bindings[12];
        this.cvBalance = (android.support.v7.widget.CardView) bindings[3];
        this.etAmount = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.etAmount.setTag(null);
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.rbAli = (android.support.v7.widget.AppCompatRadioButton) bindings[14];
        this.rbWx = (android.support.v7.widget.AppCompatRadioButton) bindings[15];
        this.rgChargeType = (android.widget.RadioGroup) bindings[13];
        this.rgChargeAmount1 = (android.widget.RadioGroup) bindings[5];
        this.rgChargeAmount2 = (android.widget.RadioGroup) bindings[9];
        this.tvBalance = (android.widget.TextView) bindings[4];

        // setRootTag stores this binding on the root so DataBindingUtil can find it from the view
        // later; invalidateAll then sets the full-refresh bit and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means refresh everything and bit 0x1 means the view model reference changed;
            // plain assignment drops other pending bits because a full refresh covers them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1L that stands until the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing, so a caller setting variables generically
        // can tell this layout lacks that variable.
        switch (variableId) {
            // id of the "viewModel" variable
            case 163:
                setViewModel((com.quaralix.eludriver.menu.wallet.balance.BalanceViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the reference is stored; no observer is registered on the view model, so later changes
     * to its command fields are not seen until setViewModel or invalidateAll runs again.
     */
    public void setViewModel(com.quaralix.eludriver.menu.wallet.balance.BalanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public com.quaralix.eludriver.menu.wallet.balance.BalanceViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Always false: with zero observed fields there is nothing to dispatch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setViewModel call arriving mid-bind
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand<java.lang.String> viewModelAfterAmountChangedCommand = null;
        com.quaralix.eludriver.menu.wallet.balance.BalanceViewModel viewModel = this.viewModel;
        ReplyCommand viewModelRechargeClickCommand = null;

        // Mask 0x3 covers both the view-model bit and the full-refresh bit; either one rebinds
        // both commands.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both commands stay null and are still passed on to the
                // adapters below.
                if (viewModel != null) {
                    // read viewModel.afterAmountChangedCommand
                    viewModelAfterAmountChangedCommand = viewModel.afterAmountChangedCommand;
                    // read viewModel.rechargeClickCommand
                    viewModelRechargeClickCommand = viewModel.rechargeClickCommand;
                }


                // Only the last command argument carries a value; the other two command slots
                // receive explicit nulls.
                com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.etAmount, (ReplyCommand)(null), (ReplyCommand)(null), viewModelAfterAmountChangedCommand);
                com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnRecharge, viewModelRechargeClickCommand);
        }
    }

    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which maps the layout resource to this binding type and
     * attaches the view to root when attachToRoot is true.
     */
    public static ActivityBalanceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBalanceBinding)DataBindingUtil.inflate(inflater, com.quaralix.eludriver.R.layout.activity_balance, root, attachToRoot, bindingComponent);
    }

    public static ActivityBalanceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then runs the tag check in bind.
     */
    public static ActivityBalanceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quaralix.eludriver.R.layout.activity_balance, null, false), bindingComponent);
    }

    public static ActivityBalanceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag layout/activity_balance_0; any other tag, null included, makes
     * equals fail and throws.
     */
    public static ActivityBalanceBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_balance_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBalanceBinding(bindingComponent, view);
    }
}
