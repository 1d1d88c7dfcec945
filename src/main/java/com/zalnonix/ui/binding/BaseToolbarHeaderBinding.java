/*
 * Binds the base_toolbar_header layout, which wraps the base_toolbar include and a background view
 * found by id. It observes no fields. The ActionBarBean set here is only stored, then handed to
 * the included BaseToolbarBinding during executeBindings, which runs the include's own pass at
 * once. A new bean and a full refresh are its only triggers. invalidateAll and hasPendingBindings
 * also reach into the include.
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
import com.zalnonix.ui.bean.ActionBarBean;

/**
 * Binds the header toolbar: a background that fades in while the page scrolls, under the
 * base_toolbar include. Dirty bits: 1 a new bean, 2 a full refresh.
 */
public class BaseToolbarHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ActionBarBean mActionbarBean;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public final BaseToolbarBinding toolbar;
    public final FrameLayout toolbarHeaderLayout;
    public final View vToolbarBg;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0, the FrameLayout root, holds base_toolbar. The include's binding is placed at
        // index 1 of the three-entry array.
        sIncludes.setIncludes(0, new String[]{"base_toolbar"}, new int[]{1}, new int[]{R.layout.base_toolbar});
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_toolbar_bg, 2);
    }

    public BaseToolbarHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: the bean is never registered here.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.toolbar = (BaseToolbarBinding) bindings[1];
        // Makes the toolbar a child binding, so its rebind requests go through this one.
        setContainedBinding(this.toolbar);
        this.toolbarHeaderLayout = (FrameLayout) bindings[0];
        this.toolbarHeaderLayout.setTag(null);
        // vToolbarBg is found by id, so its tag is left as it is.
        this.vToolbarBg = (View) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full refresh. Mask 3 in executeBindings includes it, so the bean is
            // passed down again.
            this.mDirtyFlags = 2L;
        }
        // Resets the include too, so a full refresh also rewrites the title and buttons.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // True while either this binding or the toolbar has work left.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 is the only variable. Other ids return false.
            case 1:
                this.setActionbarBean((ActionBarBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setActionbarBean(ActionBarBean ActionbarBean) {
        // Not registered here. Bit 1 only makes the next pass hand the bean to the toolbar, whose
        // setter registers it.
        this.mActionbarBean = ActionbarBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ActionBarBean getActionbarBean() {
        return this.mActionbarBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during the pass set bits for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActionBarBean actionbarBean = this.mActionbarBean;

        // The toolbar include observes the bean itself, so only a new bean is passed down.
        if((3L & dirtyFlags) != 0L) {
            // Example: a new bean gives bit 1, and 3 & 1 is nonzero. A fresh invalidateAll gives
            // 2, and 3 & 2 is nonzero. Either way the toolbar gets the current bean.
            this.toolbar.setActionbarBean(actionbarBean);
        }

        // Runs the toolbar's pass now, after it has the bean, instead of leaving it for a later
        // frame.
        executeBindingsOn(this.toolbar);
    }

    public static BaseToolbarHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding for its root
        // view.
        return (BaseToolbarHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.base_toolbar_header, root, attachToRoot, bindingComponent);
    }

    public static BaseToolbarHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.base_toolbar_header, null, false), bindingComponent);
    }

    public static BaseToolbarHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws, naming the tag found.
        if(!"layout/base_toolbar_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new BaseToolbarHeaderBinding(bindingComponent, view);
        }
    }
}
