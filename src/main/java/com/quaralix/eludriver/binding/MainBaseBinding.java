/*
 * Holds the seven views of activity_main_base, a DrawerLayout root with a toolbar, a title,
 * content containers and a NavigationView, all exposed as public fields for callers to use
 * directly. It has no variables and no observed objects, so setVariable and onFieldChange always
 * return false and executeBindings only clears the dirty flags. The static inflate and bind
 * methods build instances, and bind refuses a root whose tag doesn't match this layout.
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

public class MainBaseBinding extends ViewDataBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Six ids map to slots 1 to 6: ll_root to rootLayout, tb_base to toolbar, content_tb_base
        // to contentFrame, title_tb_base to titleText, rl_content to contentContainer and nav to
        // navigationView.
        viewsWithIds.put(R.id.ll_root, 1);
        viewsWithIds.put(R.id.tb_base, 2);
        viewsWithIds.put(R.id.content_tb_base, 3);
        viewsWithIds.put(R.id.title_tb_base, 4);
        viewsWithIds.put(R.id.rl_content, 5);
        viewsWithIds.put(R.id.nav, 6);
    }
    // views
    public final android.widget.FrameLayout contentFrame;
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    public final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.NavigationView navigationView;
    public final android.widget.RelativeLayout contentContainer;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView titleText;

    public MainBaseBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed-object slots, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0);
        // Seven slots: the DrawerLayout root in slot 0 comes from its binding tag, and the other
        // six come from the id table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.contentFrame = (android.widget.FrameLayout) bindings[3];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        // Only the root, found by tag, has its tag cleared; the six views found by id keep theirs.
        this.drawerLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.navigationView = (android.support.design.widget.NavigationView) bindings[6];
        this.contentContainer = (android.widget.RelativeLayout) bindings[5];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.titleText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No view depends on this flag; it only makes hasPendingBindings true until
                // executeBindings runs.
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
            // There is nothing to update, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates activity_main_base through DataBindingUtil with the given or default component
        // and casts the binding it returns.
        return (MainBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main_base, root, attachToRoot, bindingComponent);
    }

    public static MainBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main_base, null, false), bindingComponent);
    }

    public static MainBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different root tag raises a RuntimeException naming the tag found, before
        // any slot is cast.
        if (!"layout/activity_main_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainBaseBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
