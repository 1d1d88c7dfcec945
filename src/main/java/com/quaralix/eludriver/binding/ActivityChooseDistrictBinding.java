/*
 * Binds the choose-district layout, whose only bound view is the IndexableLayout root, and
 * declares no variables. The constructor maps that view into indexLayout, and the rebind cycle
 * only sets and clears one dirty bit. Callers get the binding through inflate or bind and drive
 * indexLayout directly, since no expression writes to it.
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

import me.yokeyword.indexablerv.IndexableLayout;

public class ActivityChooseDistrictBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the root, the only mapped view, is found by its
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final IndexableLayout indexLayout;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityChooseDistrictBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: bindings[0] is the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.indexLayout = (IndexableLayout) bindings[0];
        this.indexLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses.
            mDirtyFlags = 1;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No case exists, so every variable id returns false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only reads and clears the flag; nothing is written to the view, so hasPendingBindings
        // turns false after the first pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityChooseDistrictBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseDistrictBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Honours root and attachToRoot through DataBindingUtil; the two LayoutInflater-only
        // overloads inflate with no parent and call bind directly.
        return DataBindingUtil.<ActivityChooseDistrictBinding>inflate(inflater, R.layout.activity_choose_district, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseDistrictBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseDistrictBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_choose_district, null, false), bindingComponent);
    }

    public static ActivityChooseDistrictBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChooseDistrictBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root's tag to be this layout's _0 tag; otherwise throws with the actual tag
        // in the message.
        if (!"layout/activity_choose_district_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChooseDistrictBinding(bindingComponent, view);
    }
}
