/*
 * Connects the fee-rule layout to a FeeRuleViewModel by giving each of its seven SuperTextView
 * rows a click command from the view model. Every view here except the root carries a binding, so
 * no id map is needed. setViewModel and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then copies the seven commands and attaches them in one pass. Each
 * public inflate and bind overload ends in the constructor.
 */
package com.quaralix.eludriver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.feerule.FeeRuleViewModel;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreFeeRuleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every mapped view besides the root is bound; none is reached only through its
     * id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 stands for a new view model and bit 2 for invalidateAll; the initial -1 keeps
     * hasPendingBindings true from construction on.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;
    public final SuperTextView stRule1;
    public final SuperTextView stRule2;
    public final SuperTextView stRule3;
    public final SuperTextView stRule4;
    public final SuperTextView stRule5;
    public final SuperTextView stRule6;
    public final SuperTextView stRule7;
    private FeeRuleViewModel viewModel;

    public ActivityMoreFeeRuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven rows, whose slot numbers do not follow their field
        // numbers (stRule1 is slot 3, stRule6 is slot 1).
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        stRule1 = (SuperTextView) bindings[3];
        // Each bound view's tag is cleared once the view is captured.
        stRule1.setTag(null);
        stRule2 = (SuperTextView) bindings[2];
        stRule2.setTag(null);
        stRule3 = (SuperTextView) bindings[7];
        stRule3.setTag(null);
        stRule4 = (SuperTextView) bindings[4];
        stRule4.setTag(null);
        stRule5 = (SuperTextView) bindings[5];
        stRule5.setTag(null);
        stRule6 = (SuperTextView) bindings[1];
        stRule6.setTag(null);
        stRule7 = (SuperTextView) bindings[6];
        stRule7.setTag(null);
        setRootTag(root);
        // Ensures one pass runs even with no view model, which leaves all seven rows with a null
        // command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 in place of whatever was pending; mask 3 still triggers on it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 163 matches the one notifyPropertyChanged uses in setViewModel; other ids return
            // false and change nothing.
            case 163:
                setViewModel((FeeRuleViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(FeeRuleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only the dirty bit is locked; the view model itself is read later in
            // executeBindings.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public FeeRuleViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together lets a change during the pass set new bits and
        // get its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand rule4Command = null;
        ReplyCommand rule6Command = null;
        ReplyCommand rule1Command = null;
        ReplyCommand rule7Command = null;
        ReplyCommand rule2Command = null;
        ReplyCommand rule3Command = null;
        ReplyCommand rule5Command = null;
        FeeRuleViewModel viewModel = this.viewModel;

        // Any of bits 1 or 2 leads here; with a null view model all seven commands stay null.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                rule4Command = viewModel.rule4Command;
                rule6Command = viewModel.rule6Command;
                rule1Command = viewModel.rule1Command;
                rule7Command = viewModel.rule7Command;
                rule2Command = viewModel.rule2Command;
                rule3Command = viewModel.rule3Command;
                rule5Command = viewModel.rule5Command;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // The pairing does not follow the numbers: stRule1 gets rule3Command, stRule3 gets
            // rule7Command, stRule6 gets rule1Command and stRule7 gets rule6Command, while rules
            // 2, 4 and 5 match their rows. Changing a row's action means editing this table, not
            // only the view model.
            ViewBindingAdapter.clickCommand(this.stRule1, rule3Command);
            ViewBindingAdapter.clickCommand(this.stRule2, rule2Command);
            ViewBindingAdapter.clickCommand(this.stRule3, rule7Command);
            ViewBindingAdapter.clickCommand(this.stRule4, rule4Command);
            ViewBindingAdapter.clickCommand(this.stRule5, rule5Command);
            ViewBindingAdapter.clickCommand(this.stRule6, rule1Command);
            ViewBindingAdapter.clickCommand(this.stRule7, rule6Command);
        }
    }

    public static ActivityMoreFeeRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreFeeRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreFeeRuleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_fee_rule, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreFeeRuleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreFeeRuleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the result to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_more_fee_rule, null, false), bindingComponent);
    }

    public static ActivityMoreFeeRuleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreFeeRuleBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag throws.
        if ("layout/activity_more_fee_rule_0".equals(view.getTag())) {
            return new ActivityMoreFeeRuleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
