/*
 * Holds direct references to the travel screen's app bar, tab layout, publish text, view pager and
 * search button, and binds no variables or expressions. The views are found once in the
 * constructor. Later binding passes only clear the dirty flag, so all content and behaviour of
 * these views comes from the code that uses this binding.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class TraverBinding extends ViewDataBinding { 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The five child views are found by resource id into slots 1 to 5; only the root at slot 0 is
     * found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tv_publish, 3);
        sViewsWithIds.put(R.id.vp_traver, 4);
        sViewsWithIds.put(R.id.fab_search, 5);
    }
    // views
    public final AppBarLayout appBarLayout;
    public final FloatingActionButton searchFab;
    public final ViewPager travelPager;
    private final RelativeLayout rootLayout;
    public final TextView publishText;
    public final TabLayout tabLayout;

    private long dirtyFlags = -1;
    public TraverBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed slots, because nothing in this layout is bound to an observable.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.searchFab = (android.support.design.widget.FloatingActionButton) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. Views found by id keep theirs.
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.publishText = (TextView) bindings[3];
        this.travelPager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only marks a pass as due; executeBindings resets it and does
                // nothing else.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock ends the pending state that hasPendingBindings reports;
            // there are no views to update.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static TraverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TraverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps the travel layout to this class.
        return (TraverBinding)DataBindingUtil.inflate(inflater, R.layout.activity_traver, root, attachToRoot, bindingComponent);
    }
    public static TraverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TraverBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_traver, null, false), bindingComponent);
    }
    public static TraverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TraverBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without this layout's root tag raises a RuntimeException that reports the tag
        // found.
        if ("layout/activity_traver_0".equals(view.getTag())) {
            return new TraverBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
