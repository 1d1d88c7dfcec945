/*
 * Holds the views of a car choice row: an icon, a type label, two alternative containers with a
 * related label, and brand, plate, model and color texts. No variables are bound. The constructor
 * maps the ten views and runs invalidateAll, while executeBindings only resets the dirty bits.
 * Callers set text and visibility through the public fields, and instances come from inflate or
 * bind after the layout tag check.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class ItemChooseCarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All nine child views are found by id, in slots 1 to 9; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.ll_daiJia_yes, 3);
        sViewsWithIds.put(R.id.tv_daiJia, 4);
        sViewsWithIds.put(R.id.ll_daiJia_no, 5);
        sViewsWithIds.put(R.id.tv_brand, 6);
        sViewsWithIds.put(R.id.tv_plate_no, 7);
        sViewsWithIds.put(R.id.tv_model, 8);
        sViewsWithIds.put(R.id.tv_color, 9);
    }

    public final ImageView imgIcon;
    public final LinearLayout llDaiJiaNo;
    public final LinearLayout llDaiJiaYes;
    private final android.widget.LinearLayout root;
    public final TextView tvBrand;
    public final TextView tvColor;
    public final TextView tvDaiJia;
    public final TextView tvModel;
    public final TextView tvPlateNo;
    public final TextView tvType;
    /**
     * Starts with every bit set. invalidateAll narrows it to 0x1, and the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseCarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus the nine ids above, and each cast reads the slot its id was
        // given, for example tvColor from slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgIcon = (ImageView) bindings[1];
        this.llDaiJiaNo = (LinearLayout) bindings[5];
        this.llDaiJiaYes = (LinearLayout) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared; the views found by id are not touched.
        this.root.setTag(null);
        this.tvBrand = (TextView) bindings[6];
        this.tvColor = (TextView) bindings[9];
        this.tvDaiJia = (TextView) bindings[4];
        this.tvModel = (TextView) bindings[8];
        this.tvPlateNo = (TextView) bindings[7];
        this.tvType = (TextView) bindings[2];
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
        // Every id returns false, since the row has no variables.
        switch (variableId) {
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observer slots nothing is registered, and the method reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only clears pending flags; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemChooseCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseCarBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_car, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseCarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_car, null, false), bindingComponent);
    }

    public static ItemChooseCarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseCarBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with another layout's tag, or none, throws RuntimeException.
        if (!"layout/item_choose_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseCarBinding(bindingComponent, view);
    }


}
