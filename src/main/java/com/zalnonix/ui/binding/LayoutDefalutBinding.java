/*
 * Binds a layout made of one root FrameLayout with no variables and no observed fields. Its only
 * state is the dirty flag, which invalidateAll sets and executeBindings clears, so
 * hasPendingBindings reports true between those two calls while no view is ever changed.
 */
package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnonix.ui.R;

/**
 * Binds the default blank layout, used as an empty header or footer. It has no variables.
 */
public class LayoutDefalutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 1.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutDefalutBinding(DataBindingComponent bindingComponent, View root) {
        // No local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // There is one slot, and it is the root itself.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 exists only so the first bind shows as pending until it runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id belongs to this layout, so the value is ignored and false tells the
        // caller it was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no bound views to update.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutDefalutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDefalutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutDefalutBinding) DataBindingUtil.inflate(inflater, R.layout.layout_defalut, root, attachToRoot, bindingComponent);
    }

    public static LayoutDefalutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDefalutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent given, the root is inflated unattached, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.layout_defalut, null, false), bindingComponent);
    }

    public static LayoutDefalutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDefalutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from layout_defalut lacks this tag and fails with a
        // RuntimeException.
        if(!"layout/layout_defalut_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new LayoutDefalutBinding(bindingComponent, view);
        }
    }
}
