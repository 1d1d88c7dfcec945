/*
 * Drives the error view and loading include of a list page's content area from an ErrorBean and a
 * LoadBean; the XRecyclerView is only found by id and exposed as a field. Setting a new ErrorBean
 * moves observer slot 0 to it, so its msg and img changes set separate dirty bits. executeBindings
 * then updates just the matching view. A new LoadBean is handed to the load include, which is run
 * at the end of every pass.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.xrecyclerview.XRecyclerView;

/**
 * Binds the content area of a list page: the list, the error page from an ErrorBean and the loading
 * page include. Dirty bits: 1 a new error bean, 2 msg (66), 4 img (50), 8 a new load bean, 16 a
 * full refresh.
 */
public class BaseContentListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ErrorBean mError;
    private LoadBean mLoad;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivError;
    public final IncludeLoadBinding layoutLoad;
    public final LinearLayout llError;
    public final XRecyclerView recyclerView;
    private final FrameLayout rootLayout;
    public final TextView tvError;

    static {
        // Six binding indexes. Slot 0, the root, holds the load include at index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_load"}, new int[]{3}, new int[]{R.layout.include_load});
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        // Index 4; ll_error gets index 5. Views found by id keep their tags and are not bound to
        // any bean.
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.ll_error, 5);
    }

    public BaseContentListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the root, 1 is ivError, 2 is tvError, 3 is the load include, 4 is
        // recyclerView and 5 is llError.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivError = (ImageView) bindings[1];
        this.ivError.setTag(null);
        this.layoutLoad = (IncludeLoadBinding) bindings[3];
        // Makes the include a child of this binding, so this binding's pass runs its pending work
        // through executeBindingsOn.
        setContainedBinding(this.layoutLoad);
        this.llError = (LinearLayout) bindings[5];
        this.recyclerView = (XRecyclerView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvError = (TextView) bindings[2];
        this.tvError.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 16 set and so fills every bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: 16 matches masks 19, 21 and 24, so earlier bits add nothing.
            this.mDirtyFlags = 16L;
        }
        // Also resets the include, whose dirty state is kept apart from this one.
        this.layoutLoad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // True while this binding or the load include still has bits set.
        return this.layoutLoad.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Handles only ids 45 and 60; other ids leave the binding unchanged and return false.
        boolean variableSet = true;
        switch(variableId) {
            case 45:
                this.setError((ErrorBean) variable);
                break;
            case 60:
                this.setLoad((LoadBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setError(ErrorBean Error) {
        // Re-registers slot 0 on the new bean, so property events from the previous bean no longer
        // set bits here.
        this.updateRegistration(0, Error);
        this.mError = Error;
        synchronized(this) {
            // Bit 1 is in masks 19 and 21, so both error views are rewritten.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public ErrorBean getError() {
        return this.mError;
    }

    public void setLoad(LoadBean Load) {
        // No registration, so only a new LoadBean marks bit 8; changes inside it are not seen by
        // this binding.
        this.mLoad = Load;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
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
                localFieldId1 = this.onErrorChanged((ErrorBean) object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onErrorChanged(ErrorBean Error, int fieldId) {
        boolean fieldId1 = true;
        // 0 means the whole bean changed and sets bit 1. 66 sets bit 2 and 50 sets bit 4. Example:
        // a msg change sets bit 2, so mask 19 matches and mask 21 does not, and only tvError is
        // rewritten.
        switch(fieldId) {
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
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The copy and reset happen together under the lock, so a change made during this pass
            // is kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String msg = null;
        Drawable img = null;
        ErrorBean error = this.mError;
        LoadBean load = this.mLoad;

        // Mask 19 is bits 16, 2 and 1.
        if((19L & dirtyFlags) != 0L && error != null) {
            msg = error.getMsg();
        }

        // Mask 21 is bits 16, 4 and 1.
        if((21L & dirtyFlags) != 0L && error != null) {
            img = error.getImg();
        }

        if((19L & dirtyFlags) != 0L) {
            // Also runs with a null error, and then passes null text to tvError.
            TextViewBindingAdapter.setText(this.tvError, msg);
        }

        if((21L & dirtyFlags) != 0L) {
            // With a null error this passes a null drawable to ivError.
            ImageViewBindingAdapter.setImageDrawable(this.ivError, img);
        }

        // The load include observes the bean itself, so only a new bean is passed down.
        if((24L & dirtyFlags) != 0L) {
            this.layoutLoad.setLoad(load);
        }

        // Runs after setLoad, so the include binds the current LoadBean in this same pass.
        executeBindingsOn(this.layoutLoad);
    }

    public static BaseContentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseContentListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates base_content_list and returns its binding.
        return (BaseContentListBinding) DataBindingUtil.inflate(inflater, R.layout.base_content_list, root, attachToRoot, bindingComponent);
    }

    public static BaseContentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseContentListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent; bind verifies the root tag.
        return bind(inflater.inflate(R.layout.base_content_list, null, false), bindingComponent);
    }

    public static BaseContentListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseContentListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for base_content_list. Any other view, or one with no tag,
        // raises a RuntimeException that shows the tag it found.
        if(!"layout/base_content_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new BaseContentListBinding(bindingComponent, view);
        }
    }
}
