/*
 * Binds a BankBean's bank name to the single text view of a card row. setBank registers the bean
 * in observer slot 0, sets dirty bit 0x1 and requests a rebind. Property changes come back through
 * onFieldChange to onBankChanged, which sets 0x1 for a change of the whole object or 0x2 for the
 * name. executeBindings clears the bits under lock and, if any bit of 0x7 is set, calls
 * getBankName again and rewrites the view; the static inflate and bind helpers build instances
 * after the layout tag check.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean;

public class ItemChooseBankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; both views come from the two mapped slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.support.v7.widget.CardView root;
    public final TextView bankName;
    private BankBean bank;
    /**
     * Bits: 0x1 means the bank was set or changed as a whole, 0x2 the bank name changed, and 0x4 a
     * full refresh. The value -1 keeps all bits set until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseBankBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, which setBank fills.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.root = (android.support.v7.widget.CardView) bindings[0];
        this.root.setTag(null);
        this.bankName = (TextView) bindings[1];
        this.bankName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            case 6:
                setBank((BankBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public BankBean getBank() {
        return bank;
    }

    public void setBank(BankBean bank) {
        // Registering first means a later name change on this bean reaches onBankChanged with
        // local field 0.
        updateRegistration(0, bank);
        this.bank = bank;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBankChanged((BankBean) object, fieldId);
        }
        return false;
    }

    private boolean onBankChanged(BankBean Bank, int fieldId) {
        // Field id 0 means the whole bean changed. Any id other than 0 and 8 returns false and
        // schedules nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // bank name
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanBankName = null;
        // The local is named bean but holds this.bank. It is read once, so the whole pass works on
        // one reference.
        com.quaralix.eludriver.menu.wallet.withdraw.bean.BankBean bean = this.bank;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a name change sets 0x2, and 0x2 & 0x7 is nonzero, so the name is read
            // again. With a null bank the view gets null text.
            if (((dirtyFlags & 0x7L) != 0) && (bean != null)) {
                beanBankName = bean.getBankName();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.bankName, beanBankName);
        }
    }

    public static ItemChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseBankBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_bank, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_bank, null, false), bindingComponent);
    }

    public static ItemChooseBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag from any other layout, or no tag, throws RuntimeException here.
        if (!"layout/item_choose_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseBankBinding(bindingComponent, view);
    }


}
