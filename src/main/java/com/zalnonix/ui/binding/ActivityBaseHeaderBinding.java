/*
 * Binds the activity_base_header layout to a title bar bean. The only variable is passed on to the
 * included toolbar header binding. setActionbarBean sets bit 1 and schedules a rebind, and
 * executeBindings hands the bean to the include and then runs the include. No observable is
 * registered, so edits made inside the bean never reach this class. The static inflate and bind
 * methods create it from a root tagged as this layout.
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
import com.zalnonix.ui.widget.CompatibleNestedScrollView;

/**
 * Binds the frame of a BaseHeaderActivity page: a scroll view holding the header and the content
 * containers, under the header toolbar include. Dirty bits: 1 a new action bar bean, 2 a full
 * refresh.
 */
public class ActivityBaseHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ActionBarBean mActionbarBean;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public final FrameLayout flContent;
    public final FrameLayout flHeader;
    private final FrameLayout rootLayout;
    public final CompatibleNestedScrollView scrollView;
    public final BaseToolbarHeaderBinding toolbarHeader;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 is the root itself: the base_toolbar_header include sits directly under it and
        // goes to slot 1 of the five-slot bindings array.
        sIncludes.setIncludes(0, new String[]{"base_toolbar_header"}, new int[]{1}, new int[]{R.layout.base_toolbar_header});
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        // scrollView, flHeader and flContent are found by id, and because they carry no binding
        // tag, the constructor does not clear one on them.
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.fl_header, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
    }

    public ActivityBaseHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable locals, so this binding never calls updateRegistration and onFieldChange
        // never sets a bit.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[4];
        this.flHeader = (FrameLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (CompatibleNestedScrollView) bindings[2];
        this.toolbarHeader = (BaseToolbarHeaderBinding) bindings[1];
        setContainedBinding(this.toolbarHeader);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces the include to be handed the bean again, even when no bean was ever
            // set.
            this.mDirtyFlags = 2L;
        }
        // The include is invalidated as well, so it redraws all its views when this binding runs
        // it.
        this.toolbarHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work that was set on the include directly, not only through this
        // binding.
        return this.toolbarHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 1:
                this.setActionbarBean((ActionBarBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setActionbarBean(ActionBarBean ActionbarBean) {
        this.mActionbarBean = ActionbarBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding that variable 1 changed.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ActionBarBean getActionbarBean() {
        return this.mActionbarBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered locals there is nothing to route, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the bits together, so a set made during the pass schedules a new
            // rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ActionBarBean actionbarBean = this.mActionbarBean;

        // The toolbar include observes the bean itself, so only a new bean is passed down.
        if((3L & dirtyFlags) != 0L) {
            // Mask 3 is bits 2 and 1: a new bean or a full refresh. A null bean is passed on as
            // null.
            this.toolbarHeader.setActionbarBean(actionbarBean);
        }

        // Runs the include right away, so its views show the bean in this pass.
        executeBindingsOn(this.toolbarHeader);
    }

    public static ActivityBaseHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_header, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_base_header, null, false), bindingComponent);
    }

    public static ActivityBaseHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of activity_base_header has to carry this tag. Any other view throws.
        if(!"layout/activity_base_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityBaseHeaderBinding(bindingComponent, view);
        }
    }
}
