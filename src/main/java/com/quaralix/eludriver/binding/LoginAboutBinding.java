/*
 * Holds the activity_login_about screen's two views, a RelativeLayout root and the public
 * viewPager, with no variables and no observed objects. setVariable and onFieldChange therefore
 * always return false, and executeBindings only clears the dirty flags. Callers work with
 * viewPager directly through its field. The static inflate and bind methods build instances, and
 * bind refuses a root whose tag doesn't match this layout.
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

public class LoginAboutBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Maps R.id.vp to slot 1, so the pager is found by id while the root in slot 0 is found by
        // its binding tag.
        viewsWithIds.put(R.id.vp, 1);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final com.zalnonix.ui.widget.NoScrollViewPager viewPager;

    public LoginAboutBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed-object slots; no object here ever reports changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Unlike the root, the pager keeps its tag, since it came from the id table rather than a
        // binding tag.
        this.viewPager = (com.zalnonix.ui.widget.NoScrollViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag has no view behind it; it only keeps hasPendingBindings true
                // until the next executeBindings.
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
        // No variable ids exist for this layout, so every id returns false.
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
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static LoginAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoginAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoginAboutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_login_about, root, attachToRoot, bindingComponent);
    }

    public static LoginAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginAboutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_login_about, null, false), bindingComponent);
    }

    public static LoginAboutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginAboutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag raises a RuntimeException naming the tag found.
        if (!"layout/activity_login_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginAboutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
