/*
 * Holds the launcher screen's two views, a RelativeLayout root and the public bgImage, with no
 * variables and no observed objects. setVariable and onFieldChange therefore always return false,
 * and executeBindings only clears the dirty flags. The static inflate and bind methods build
 * instances, and bind refuses a root whose tag isn't the activity_launcher layout tag.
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

public class LauncherBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    /**
     * Maps R.id.iv_bg to slot 1, so mapBindings finds the image view by id; the root in slot 0 is
     * found by its binding tag.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_bg, 1);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView bgImage;

    public LauncherBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed-object slots, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.bgImage = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root, found by tag, has its tag cleared; bgImage came from the id table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing is bound, so this flag only makes hasPendingBindings return true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is reported as not set.
        boolean variableSet = true;
        switch (variableId) {
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // There are no views to update; clearing the flags is all this does, and it ends
            // hasPendingBindings' true result.
            mDirtyFlags = 0;
        }
    }

    /**
     * Overloads without a DataBindingComponent use DataBindingUtil's default; the parentless
     * overload inflates and then checks the tag through bind.
     */
    public static LauncherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LauncherBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LauncherBinding) DataBindingUtil.inflate(inflater, R.layout.activity_launcher, root, attachToRoot, bindingComponent);
    }

    public static LauncherBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LauncherBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_launcher, null, false), bindingComponent);
    }

    public static LauncherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LauncherBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag raises a RuntimeException naming the tag found.
        if (!"layout/activity_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LauncherBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
