/*
 * Wraps the menu-more item layout, whose single tagged view is an ImageView, with no variables and
 * no bound expressions. The constructor maps that view and schedules a pass, but executeBindings
 * only clears mDirtyFlags and never touches the view. The binding's use is therefore to expose
 * imageView and to check the layout tag in bind.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaralix.eludriver.R;

public class MenuMoreItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    public final ImageView imageView;

    public MenuMoreItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 observed objects, because there are no variables to watch.
        super(bindingComponent, root, 0);
        // One slot, holding the ImageView at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, which only keeps hasPendingBindings returning true until the next pass
            // clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever treated as relevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass; the local copy is not used after this.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static MenuMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MenuMoreItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MenuMoreItemBinding>inflate(inflater, R.layout.item_menu_more, root, attachToRoot, bindingComponent);
    }

    public static MenuMoreItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MenuMoreItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_menu_more, null, false), bindingComponent);
    }

    public static MenuMoreItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MenuMoreItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_menu_more tag; any other view is refused with an exception.
        if (!"layout/item_menu_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuMoreItemBinding(bindingComponent, view);
    }
}
