/*
 * Wraps the nearby-map layout, whose single element is the RelativeLayout root exposed as
 * mapContainer. The layout has no variables, so setVariable refuses every id, and executeBindings
 * only clears the dirty flag. The inflate overloads go through DataBindingUtil or bind, and bind
 * accepts only a root carrying this layout's tag.
 */
package com.quaralix.eludriver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaralix.eludriver.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreNearbyMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout mapContainer;
    /**
     * Only bit 1 is used, set by invalidateAll; the initial -1 keeps hasPendingBindings true until
     * the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityMoreNearbyMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot: the root itself, which also serves as mapContainer.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        mapContainer = (RelativeLayout) bindings[0];
        // The root's tag is cleared once it is captured.
        mapContainer.setTag(null);
        setRootTag(root);
        // Schedules a pass whose only effect is resetting the flag to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flag under the lock; nothing else needs updating.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMoreNearbyMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreNearbyMapBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_nearby_map, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreNearbyMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyMapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the root to bind for its tag check.
        return bind(inflater.inflate(R.layout.activity_more_nearby_map, null, false), bindingComponent);
    }

    public static ActivityMoreNearbyMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout, including one with no tag, causes the
        // RuntimeException below.
        if ("layout/activity_more_nearby_map_0".equals(view.getTag())) {
            return new ActivityMoreNearbyMapBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
