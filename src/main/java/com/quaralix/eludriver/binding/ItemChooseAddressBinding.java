/*
 * Shows a PoiItem's title and snippet in a list row that also holds a recent-place icon. setPoi
 * stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then reads both
 * strings and writes both text views together. The item is not registered for change notices, so
 * edits to a PoiItem that is already set show only after setPoi or invalidateAll runs again.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.quaralix.eludriver.R;

public class ItemChooseAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, in slot 3; the root and the two texts take slots 0 to 2.
        sViewsWithIds.put(R.id.iv_recent, 3);
    }

    public final ImageView imgRecent;
    private final android.widget.LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvSnippet;
    private PoiItem poi;
    /**
     * Bits: 0x1 means a poi was set and 0x2 a full refresh. The value -1 keeps every bit set until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemChooseAddressBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observer slots: nothing is watched for property changes, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imgRecent = (ImageView) bindings[3];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvSnippet = (TextView) bindings[2];
        this.tvSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Only id 102 maps to setPoi; other ids return false and leave the state unchanged.
            case 102:
                setPoi((PoiItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public PoiItem getPoi() {
        return poi;
    }

    public void setPoi(PoiItem poi) {
        // No updateRegistration call is made here, so this setter is the only data path that marks
        // the row dirty.
        this.poi = poi;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setPoi during the pass schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String poiSnippet = null;
        java.lang.String poiTitle = null;
        com.amap.api.services.core.PoiItem poi = this.poi;

        if ((dirtyFlags & 0x3L) != 0) {


            // Title and snippet share one mask, 0x3, so either bit rereads both. A null poi leaves
            // both strings null, and both views get null text.
            if (((dirtyFlags & 0x3L) != 0) && (poi != null)) {
                poiSnippet = poi.getSnippet();
                poiTitle = poi.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, poiTitle);
            TextViewBindingAdapter.setText(this.tvSnippet, poiSnippet);
        }
    }

    public static ItemChooseAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemChooseAddressBinding) DataBindingUtil.inflate(inflater, R.layout.item_choose_address, root, attachToRoot, bindingComponent);
    }

    public static ItemChooseAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_choose_address, null, false), bindingComponent);
    }

    public static ItemChooseAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChooseAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Views inflated from any other layout fail this tag check and throw RuntimeException.
        if (!"layout/item_choose_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChooseAddressBinding(bindingComponent, view);
    }


}
