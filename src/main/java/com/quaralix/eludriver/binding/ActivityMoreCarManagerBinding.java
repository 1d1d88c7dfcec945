/*
 * Binds the car manager layout, which has no variables and no bound expressions; it only captures
 * the root RelativeLayout and the tvAddCar text view. The dirty-flag cycle still runs, so
 * hasPendingBindings reports true from construction until the first executeBindings pass clears
 * the flags.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class ActivityMoreCarManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 is the only bit used, and invalidateAll sets it.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView tvAddCar;

    static {
        // tvAddCar has an id but no binding, so it sits in slot 1 and keeps its tag.
        sViewsWithIds.put(R.id.tv_add_car, 1);
    }

    public ActivityMoreCarManagerBinding(DataBindingComponent bindingComponent, View view) {
        // Zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, view, 0);
        Object[] objects = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.tvAddCar = (TextView) objects[1];
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since there are no views to update.
        synchronized(this) {
            long flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static ActivityMoreCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreCarManagerBinding)DataBindingUtil.inflate(inflater, R.layout.activity_more_car_manager, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreCarManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreCarManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.activity_more_car_manager, null, false), bindingComponent);
    }

    public static ActivityMoreCarManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreCarManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag raises a RuntimeException instead of being bound.
        if(!"layout/activity_more_car_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMoreCarManagerBinding(bindingComponent, view);
        }
    }
}
