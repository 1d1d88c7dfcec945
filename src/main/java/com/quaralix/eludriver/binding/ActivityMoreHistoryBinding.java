/*
 * Holds direct references to the history screen's views: an app bar, a tab layout, a balance text
 * and a view pager. No variable is bound, so the class only locates the views. The dirty flag
 * exists to satisfy the rebind cycle, and executeBindings just clears it. The inflate and bind
 * overloads all reach the constructor through DataBindingUtil or the tag check.
 */
package com.quaralix.eludriver.binding;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four id-only views to slots 1 to 4 of the mapBindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.abl, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.tv_balance, 3);
        sViewsWithIds.put(R.id.vp_history, 4);
    }

    public final AppBarLayout ablLayout;
    /**
     * Only bit 1 is used, and it means invalidateAll; the initial -1 still reports a pending pass
     * until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final TabLayout tabLayout;
    public final TextView tvBalance;
    public final ViewPager vpHistory;

    public ActivityMoreHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        ablLayout = (AppBarLayout) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        tabLayout = (TabLayout) bindings[2];
        tvBalance = (TextView) bindings[3];
        vpHistory = (ViewPager) bindings[4];
        setRootTag(root);
        // Requests one pass, which does nothing but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flag under the lock makes hasPendingBindings false afterwards; there are no
        // views to update.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMoreHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreHistoryBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_history, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreHistoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any container and passes the view to bind for tag validation.
        return bind(inflater.inflate(R.layout.activity_more_history, null, false), bindingComponent);
    }

    public static ActivityMoreHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreHistoryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise the RuntimeException reports the tag it
        // saw.
        if ("layout/activity_more_history_0".equals(view.getTag())) {
            return new ActivityMoreHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
