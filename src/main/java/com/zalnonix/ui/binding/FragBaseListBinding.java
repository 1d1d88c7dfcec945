/*
 * Binds the frag_base_list layout, a RelativeLayout root around the base_content_list include. As
 * a BaseViewModel, it can be passed wherever that type is expected. The ErrorBean and LoadBean are
 * stored without observers, and each setter marks one bit. executeBindings forwards only the beans
 * whose bits are set to the BaseContentListBinding, then binds that include at once. A full
 * refresh resets both this binding and the include.
 */
package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;

/**
 * Binds the frame of a BaseListFragFragment page: the list content include, which takes the error
 * and load beans. Dirty bits: 1 a new error bean, 2 a new load bean, 4 a full refresh.
 */
public class FragBaseListBinding extends BaseViewModel {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ErrorBean mError;
    private LoadBean mLoad;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    public final BaseContentListBinding layoutContent;
    public final RelativeLayout rlRoot;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Index 0 holds base_content_list, whose binding lands at index 1 of the two-entry array.
        sIncludes.setIncludes(0, new String[]{"base_content_list"}, new int[]{1}, new int[]{R.layout.base_content_list});
        sViewsWithIds = null;
    }

    public FragBaseListBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots, since neither bean is registered.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.layoutContent = (BaseContentListBinding) bindings[1];
        // Makes the list content binding a child, so its rebind requests go through this one.
        setContainedBinding(this.layoutContent);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is in both masks (5 and 6), so a full refresh hands both beans down again.
            this.mDirtyFlags = 4L;
        }
        // Resets the include too, so its views are rewritten on the same refresh.
        this.layoutContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // True while either this binding or the include still has work.
        return this.layoutContent.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // 45 and 60 reach the typed setters. Any other id returns false.
            case 45:
                this.setError((ErrorBean) variable);
                break;
            case 60:
                this.setLoad((LoadBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setError(ErrorBean Error) {
        // Only stored. Bit 1 makes the next pass give the bean to layoutContent.
        this.mError = Error;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public ErrorBean getError() {
        return this.mError;
    }

    public void setLoad(LoadBean Load) {
        // Only stored. Bit 2 makes the next pass give the bean to layoutContent.
        this.mLoad = Load;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    public LoadBean getLoad() {
        return this.mLoad;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bean is observed, so no field change can reach this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock, so setters called during the pass mark bits for
            // the next one.
            this.mDirtyFlags = 0L;
        }

        ErrorBean error = this.mError;
        LoadBean load = this.mLoad;

        // Both beans are only passed down; the content include observes them.
        if((5L & dirtyFlags) != 0L) {
            // Mask 5 is bits 4 and 1. Example: setError alone gives 1, so 5 & 1 passes the error
            // bean, while 6 & 1 is zero and the load bean is not passed again.
            this.layoutContent.setError(error);
        }

        if((6L & dirtyFlags) != 0L) {
            // Mask 6 is bits 4 and 2.
            this.layoutContent.setLoad(load);
        }

        // Binds the include now, after it has received any new beans.
        executeBindingsOn(this.layoutContent);
    }

    public static FragBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns the binding for its root
        // view.
        return (FragBaseListBinding) DataBindingUtil.inflate(inflater, R.layout.frag_base_list, root, attachToRoot, bindingComponent);
    }

    public static FragBaseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragBaseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.frag_base_list, null, false), bindingComponent);
    }

    public static FragBaseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragBaseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag throws, naming the tag found.
        if(!"layout/frag_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new FragBaseListBinding(bindingComponent, view);
        }
    }
}
