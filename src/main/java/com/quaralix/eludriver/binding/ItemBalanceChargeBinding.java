/*
 * Wraps the single radio button of the item_balance_charge layout and binds no data. There are no
 * variables and no observed beans, so the caller must set every value on the button through
 * chargeRadioButton. The dirty flag exists only to meet the base-class contract: invalidateAll
 * marks one bit, executeBindings clears it, and no view is ever written.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;

public class ItemBalanceChargeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    public final AppCompatRadioButton chargeRadioButton;

    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ItemBalanceChargeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, consistent with onFieldChange never requesting a rebind.
        super(bindingComponent, root, 0);
        // One slot: the layout's root view is itself the radio button.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.chargeRadioButton = (AppCompatRadioButton) bindings[0];
        this.chargeRadioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable id is recognised, so every call returns false and stores nothing.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * This only consumes the pending flag, so hasPendingBindings turns false after the first pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ItemBalanceChargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceChargeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBalanceChargeBinding>inflate(inflater, R.layout.item_balance_charge, root, attachToRoot, bindingComponent);
    }
    public static ItemBalanceChargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceChargeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_balance_charge, null, false), bindingComponent);
    }
    public static ItemBalanceChargeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceChargeBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind throws a RuntimeException unless the view carries the item_balance_charge root tag.
        if (!"layout/item_balance_charge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBalanceChargeBinding(bindingComponent, view);
    }
}
