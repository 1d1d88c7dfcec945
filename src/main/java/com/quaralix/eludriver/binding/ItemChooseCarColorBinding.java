/*
 * Holds a color choice row with a swatch image and a color name, and binds no data. The
 * constructor maps three views and requests one rebind, whose executeBindings only clears the
 * dirty bits. Callers set the image and text through the public fields. inflate and bind build
 * instances and reject views whose tag is not this layout's.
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

public class ItemChooseCarColorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image is in slot 1 and the text in slot 2, both found by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_color, 1);
        sViewsWithIds.put(R.id.tv_color, 2);
    }

    public final ImageView imgColor;
    private final RelativeLayout root;
    public final TextView tvColor;
    private long mDirtyFlags = -1L;

    public ItemChooseCarColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // These are assigned without "this." but still set the final fields; only the root's tag
        // is cleared.
        imgColor = (ImageView) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        tvColor = (TextView) bindings[2];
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
        // Returns false for every id without a switch, the same result the other rows without
        // variables give.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the entire pass; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemChooseCarColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarColorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseCarColorBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_car_color, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseCarColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarColorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_car_color, null, false), bindingComponent);
    }

    public static ItemChooseCarColorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarColorBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's tag string, or RuntimeException is thrown.
        if (!"layout/item_choose_car_color_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseCarColorBinding(bindingComponent, view);
    }


}
