/*
 * Gives typed access to the dialog_edit_text layout's text field and its cancel and confirm
 * buttons. The static inflate overloads either go through DataBindingUtil or inflate the layout
 * themselves and pass the view to bind, which checks the root tag before the constructor runs. The
 * constructor collects the views through mapBindings and calls invalidateAll, which schedules
 * executeBindings. There are no binding variables, so a rebind only clears the dirty flags.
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

public class EditTextDialogBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps view ids to slots of the array mapBindings returns; it is filled in the static block.
     */
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    public final Button cancelButton;
    public final Button confirmButton;
    public final AppCompatEditText textEdit;
    /**
     * Pending-change bits, read and written under synchronized(this); 1 marks a full invalidation
     * and 0 means nothing is left to rebind.
     */
    private long dirtyFlags;

    public EditTextDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Fills four slots: slot 0 is the tagged root layout and slots 1 to 3 come from the ids in
        // viewsWithIds, so the casts below depend on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.cancelButton = (Button) bindings[2];
        this.confirmButton = (Button) bindings[3];
        this.textEdit = (AppCompatEditText) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared here, and setRootTag then stores this binding against
        // the root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Replaces the -1 start value with 1 and requests the first rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
        // With only a default case, every variable id is rejected and false is returned.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; with no variables nothing is written to the views.
        synchronized (this) {
            // 变化值。
            long dirtyFlags = this.dirtyFlags;
            // 变化 清空.
            this.dirtyFlags = 0;
        }
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding; root and attachToRoot act
        // as in LayoutInflater.
        return (EditTextDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_edit_text, root, attachToRoot, bindingComponent);
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the new root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.dialog_edit_text, (ViewGroup) null, false), bindingComponent);
    }

    public static EditTextDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditTextDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying the layout's root tag is accepted; any other view, including one
        // with a null tag, makes bind throw a RuntimeException.
        if (!"layout/dialog_edit_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new EditTextDialogBinding(bindingComponent, view);
        }
    }

    static {
        // These slot numbers must match the casts in the constructor: 1 is the text field, 2
        // cancel, 3 confirm.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.edt_text, 1);
        viewsWithIds.put(R.id.btn_cancel, 2);
        viewsWithIds.put(R.id.btn_confirm, 3);
    }

}
