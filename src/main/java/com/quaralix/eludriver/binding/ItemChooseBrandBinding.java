/*
 * Holds the views of a brand list row, a logo image and a name text, and binds no data variables.
 * The constructor maps the three views and runs invalidateAll, but executeBindings only clears the
 * dirty bits. Callers fill the image and text themselves through the public fields. The static
 * inflate and bind helpers build instances after checking the layout tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class ItemChooseBrandBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both child views are found by id, the image in slot 1 and the text in slot 2; the root is
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_brand, 1);
        sViewsWithIds.put(R.id.tv_brand, 2);
    }

    public final ImageView imgBrand;
    private final RelativeLayout root;
    public final TextView tvBrand;
    /**
     * After construction, only bit 0x1, the full-refresh request, is ever set.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseBrandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgBrand = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared here; the image and the text keep whatever tag they have.
        this.root.setTag(null);
        this.tvBrand = (TextView) bindings[2];
        setRootTag(root);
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
        boolean variableSet = true;
        // There are no variables, so every id returns false.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resetting the flags is the whole pass; it makes hasPendingBindings false once a rebind
        // has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemChooseBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseBrandBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_brand, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBrandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_brand, null, false), bindingComponent);
    }

    public static ItemChooseBrandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views from any other layout fail the tag check and throw RuntimeException.
        if (!"layout/item_choose_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseBrandBinding(bindingComponent, view);
    }


}
