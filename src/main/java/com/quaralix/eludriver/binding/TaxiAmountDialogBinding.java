/*
 * Gives typed access to the dialog_input_taxi_amount layout's text field and its single confirm
 * button. inflate either goes through DataBindingUtil or inflates the layout and passes the root
 * to bind, which checks the root tag and then builds the binding. The constructor finds the views
 * through mapBindings and calls invalidateAll to schedule a rebind. Since no variables are bound,
 * executeBindings only clears the dirty flags.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;

public class TaxiAmountDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two looked-up view ids to their slots in the mapBindings result.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    public final Button confirmButton;
    public final AppCompatEditText textEdit;
    /**
     * Pending bits under synchronized(this); invalidateAll sets 1 and executeBindings resets to 0.
     */
    private long dirtyFlags;

    public TaxiAmountDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Only three slots: 0 for the tagged root layout, 1 and 2 for the views listed in
        // viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);

       this.confirmButton = (Button)bindings[2];
       this.textEdit = (AppCompatEditText)bindings[1];
       this.rootLayout = (LinearLayout)bindings[0];
       // The root's tag is cleared, then setRootTag stores this binding on the root.
       this.rootLayout.setTag((Object)null);

       this.setRootTag(root);
       // Changes dirtyFlags from -1 to 1 and requests a rebind.
       this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * 是否有待处理绑定.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id falls to the default case, so this always returns false.
        boolean variableSet = true;
        switch(variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
// 变化值。
            long dirtyFlags = this.dirtyFlags;
// 变化 清空.
            this.dirtyFlags = 0;
        }
    }

    public static TaxiAmountDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TaxiAmountDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding for this layout.
        return (TaxiAmountDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_input_taxi_amount, root, attachToRoot, bindingComponent);
    }

    public static TaxiAmountDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TaxiAmountDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then checks and binds the root through bind.
        return bind(inflater.inflate(R.layout.dialog_input_taxi_amount, (ViewGroup)null, false), bindingComponent);
    }

    public static TaxiAmountDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TaxiAmountDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag, a null tag included, makes bind throw a
        // RuntimeException.
        if(!"layout/dialog_input_taxi_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new TaxiAmountDialogBinding(bindingComponent, view);
        }
    }

    static {
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the text field and slot 2 the confirm button; unlike the other dialogs there
        // is no cancel slot.
        viewsWithIds.put(R.id.edt_text, 1);
        viewsWithIds.put(R.id.btn_confirm, 2);
    }
}
