/*
 * Shows one RecordBean in the item_withdraw_record card by copying its amount, status and create
 * time strings unchanged into three TextViews. The record is registered in observable slot 0, so a
 * whole-object change signal from it marks the binding dirty and schedules a pass, just as
 * setRecord does. Every mapped view carries an expression, so no id table is needed and slots 0 to
 * 3 cover them all.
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

public class ItemWithdrawRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because each view in this layout carries a binding expression and is found through its
     * tag alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.v7.widget.CardView cardRoot;
    private final android.widget.TextView tvAmount;
    public final android.widget.TextView tvCreateTime;
    public final android.widget.TextView tvStatus;
    // variables
    private com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean record;

    private long mDirtyFlags = -1L;

    public ItemWithdrawRecordBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, for the record. The 4 given to mapBindings sizes the array for
        // slots 0 to 3.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[1];
        this.tvAmount.setTag(null);
        this.tvCreateTime = (android.widget.TextView) bindings[3];
        this.tvCreateTime.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[2];
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Schedules the first pass even before any record is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 113 is accepted; any other id returns false.
            case 113 :
                setRecord((com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean record) {
        // Moves observation in slot 0 from the previous record to this one before storing it; a
        // null record leaves slot 0 empty.
        updateRegistration(0, record);
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    public com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean getRecord() {
        return record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onRecordChanged((com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object signal, sets bit 0x1 and returns true to ask for a rebind.
     * Other field ids are ignored.
     */
    private boolean onRecordChanged(com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
            // The flags are copied and zeroed under the lock so a change made during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String recordStatus = null;
        java.lang.String recordAmount = null;
        java.lang.String recordCreateTime = null;
        com.quaralix.eludriver.menu.wallet.withdraw.record.RecordBean record = this.record;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null record, all three strings stay null and the TextViews are emptied.
                if (record != null) {
                    // read record.status
                    recordStatus = record.getStatus();
                    // read record.amount
                    recordAmount = record.getAmount();
                    // read record.createTime
                    recordCreateTime = record.getCreateTime();
                }
        }

        // All three texts are written together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, recordAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, recordCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, recordStatus);
        }
    }

    public static ItemWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemWithdrawRecordBinding) DataBindingUtil.inflate(inflater, R.layout.item_withdraw_record, root, attachToRoot, bindingComponent);
    }

    public static ItemWithdrawRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWithdrawRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_withdraw_record, null, false), bindingComponent);
    }

    public static ItemWithdrawRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWithdrawRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root still has the item_withdraw_record tag, which the constructor
        // clears on the first bind.
        if (!"layout/item_withdraw_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWithdrawRecordBinding(bindingComponent, view);
    }
}
