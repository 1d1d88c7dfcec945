/*
 * Holds typed references to the views of the activity_ad layout: a banner, a skip text and an
 * enter button inside a relative-layout root. The layout has no bound variables, so setVariable
 * rejects every id and executeBindings only clears the dirty flag. Each inflate and bind overload
 * ends in the constructor, which maps the view tree once and stores the views in final fields.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.zalnonix.ui.widget.banner.BGABanner;

public class ActivityAdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
     * which is found by its tag rather than an id, so the constructor asks for four slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_ad, 1);
        sViewsWithIds.put(R.id.tv_skip, 2);
        sViewsWithIds.put(R.id.btn_enter, 3);
    }

    public final BGABanner banner;
    public final Button btnEnter;
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final TextView tvSkip;

    public ActivityAdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.btnEnter = (Button) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. The three views found by id are
        // left as they are.
        this.rootLayout.setTag(null);
        this.tvSkip = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough here; hasPendingBindings reports true until the next
            // executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing in this layout is bound to data, so the pass only zeroes the flags, and
            // hasPendingBindings then returns false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAdBinding) DataBindingUtil.inflate(inflater, R.layout.activity_ad, root, attachToRoot, bindingComponent);
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the inflated root is not attached anywhere, and bind then checks its
        // tag.
        return bind(inflater.inflate(R.layout.activity_ad, null, false), bindingComponent);
    }

    public static ActivityAdBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's root tag is accepted. Any other view,
        // including an untagged one, throws a RuntimeException that names the tag it found.
        if ("layout/activity_ad_0".equals(view.getTag())) {
            return new ActivityAdBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
