/*
 * Binds a loading panel to one observable LoadBean and pushes its message and image into a text
 * view and an image view. The bean is registered as local field 0, so its property notifications
 * arrive through onFieldChange, which maps each property to its own dirty bit, while replacing the
 * bean sets bit 1. executeBindings clears the bits under the lock and rewrites only the views
 * whose mask matches, writing null values when no bean is set.
 */
package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.LoadBean;

/**
 * Binds the loading page: an image (an animation while loading) and a message from a
 * LoadBean. Dirty bits: 1 a new bean, 2 msg (66), 4 img (50), 8 a full refresh.
 */
public class IncludeLoadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private LoadBean mLoad;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 8.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivLoad;
    public final LinearLayout llLoad;
    public final TextView tvLoad;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IncludeLoadBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, slot 0, which setLoad fills with the bean.
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root layout, 1 the image and 2 the text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivLoad = (ImageView) bindings[1];
        this.ivLoad.setTag(null);
        this.llLoad = (LinearLayout) bindings[0];
        this.llLoad.setTag(null);
        this.tvLoad = (TextView) bindings[2];
        this.tvLoad.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough, since both view masks in executeBindings include it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // There are no includes, so only this binding's own bits count.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 60:
                this.setLoad((LoadBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setLoad(LoadBean Load) {
        // This moves the property listener of slot 0 to the new bean, so changes on a replaced
        // bean no longer mark this binding dirty.
        this.updateRegistration(0, Load);
        this.mLoad = Load;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    public LoadBean getLoad() {
        return this.mLoad;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldId1;
        switch(localFieldId) {
            case 0:
                // Local field 0 is the only one registered, and any other id returns false.
                localFieldId1 = this.onLoadChanged((LoadBean) object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onLoadChanged(LoadBean Load, int fieldId) {
        boolean fieldId1 = true;
        switch(fieldId) {
            // Property 0 stands for all properties of the bean, so it sets bit 1 like a new bean,
            // and both masks match it.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 66:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            case 50:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            default:
                // An unknown property leaves the flags unchanged and returns false, so it triggers
                // no rebind.
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Both stay null when no bean is set, so the views below are cleared rather than left
        // showing old content.
        String msg = null;
        Drawable img = null;
        LoadBean load = this.mLoad;

        // Mask 11 is bits 8, 2 and 1.
        if((11L & dirtyFlags) != 0L && load != null) {
            // Example: a msg change alone gives flags 2. Since 11 & 2 is 2, the text is read and
            // set, while 13 & 2 is 0, so the image is neither read nor touched.
            msg = load.getMsg();
        }

        // Mask 13 is bits 8, 4 and 1.
        if((13L & dirtyFlags) != 0L && load != null) {
            img = load.getImg();
        }

        // The writes use the same masks as the reads above, so a view is written only when its
        // value was recomputed in this pass.
        if((11L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvLoad, msg);
        }

        if((13L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivLoad, img);
        }
    }

    public static IncludeLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLoadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // params from it.
        return (IncludeLoadBinding) DataBindingUtil.inflate(inflater, R.layout.include_load, root, attachToRoot, bindingComponent);
    }

    public static IncludeLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLoadBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_load, null, false), bindingComponent);
    }

    public static IncludeLoadBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeLoadBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not inflated from include_load lacks this tag and is rejected with a
        // RuntimeException.
        if(!"layout/include_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new IncludeLoadBinding(bindingComponent, view);
        }
    }
}
