/*
 * Writes an ActionBarBean's title and left and right drawables into the base_toolbar views, and
 * hides each image view that gets no drawable. The bean is observed in local slot 0. A change to
 * one of its fields sets only that field's bit, so the next executeBindings pass rewrites just
 * that view. A new bean or a full refresh rewrites all three views. Setters and callbacks only
 * mark bits and request a rebind; views change only in executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ActionBarBean;

/**
 * Binds a toolbar with left and right buttons and a title from an ActionBarBean. Dirty bits: 1 a
 * new bean, 2 title (150), 4 left (57), 8 right (120), 16 a full refresh.
 */
public class BaseToolbarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ActionBarBean mActionbarBean;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final RelativeLayout toolbarLayout;
    public final TextView tvTitle;

    static {
        // There are no includes and no id-listed views, so every view is found through its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BaseToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, which the action bar bean takes.
        super(bindingComponent, root, 1);
        // Four entries: the RelativeLayout root at 0, then the left image, title and right image
        // at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivLeft = (ImageView) bindings[1];
        this.ivLeft.setTag(null);
        this.ivRight = (ImageView) bindings[3];
        this.ivRight.setTag(null);
        this.toolbarLayout = (RelativeLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 is in all three masks (19, 21 and 25), so this one assignment forces every
            // view to be rewritten.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no include, only this binding's own flags decide the result.
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 is the only variable. Anything else returns false.
            case 1:
                this.setActionbarBean((ActionBarBean) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setActionbarBean(ActionBarBean ActionbarBean) {
        // Moves the slot 0 listener from the old bean to the new one. With null, nothing is
        // observed and the next pass writes null into the title and both images.
        this.updateRegistration(0, ActionbarBean);
        this.mActionbarBean = ActionbarBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Tells observers of this binding that the variable changed, then schedules the bind pass.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ActionBarBean getActionbarBean() {
        return this.mActionbarBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldId1;
        switch(localFieldId) {
            case 0:
                localFieldId1 = this.onActionbarBeanChanged((ActionBarBean) object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    /**
     * Maps a bean field change to its dirty bit. Field 0, sent by notifyChange for the whole bean,
     * sets bit 1, so all views are redone. Unknown fields return false and cause no rebind.
     */
    private boolean onActionbarBeanChanged(ActionBarBean ActionbarBean, int fieldId) {
        boolean fieldId1 = true;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 150:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            case 57:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            case 120:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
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
            // Snapshot and clear in one locked step, so a change arriving during the pass marks
            // bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = null;
        Drawable left = null;
        Drawable right = null;
        // Both visibilities start at 0, View.VISIBLE. They are only applied when their mask
        // matches.
        int leftVisibility = 0;
        int rightVisibility = 0;
        ActionBarBean actionbarBean = this.mActionbarBean;

        // Mask 19 is bits 16, 2 and 1.
        if((19L & dirtyFlags) != 0L && actionbarBean != null) {
            title = actionbarBean.getTitle();
        }

        // Mask 21 is bits 16, 4 and 1. A missing drawable hides its button.
        if((21L & dirtyFlags) != 0L) {
            if(actionbarBean != null) {
                left = actionbarBean.getLeft();
            }

            // 8 is View.GONE. Example: a newly set bean with a left drawable and no right one
            // gives bit 1. Every mask matches, so ivLeft shows the drawable and stays visible,
            // while ivRight gets null and becomes gone.
            leftVisibility = left == null ? 8 : 0;
        }

        // Mask 25 is bits 16, 8 and 1.
        if((25L & dirtyFlags) != 0L) {
            if(actionbarBean != null) {
                right = actionbarBean.getRight();
            }

            rightVisibility = right == null ? 8 : 0;
        }

        // Example: after that, a change to field 120 alone sets bit 8. Only 25 & 8 is nonzero, so
        // the title and the left button are not touched.
        if((19L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }

        if((21L & dirtyFlags) != 0L) {
            // The drawable and the visibility are written together, so both come from the same
            // read of the bean.
            ImageViewBindingAdapter.setImageDrawable(this.ivLeft, left);
            this.ivLeft.setVisibility(leftVisibility);
        }

        if((25L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRight, right);
            this.ivRight.setVisibility(rightVisibility);
        }
    }

    public static BaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BaseToolbarBinding) DataBindingUtil.inflate(inflater, R.layout.base_toolbar, root, attachToRoot, bindingComponent);
    }

    public static BaseToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.base_toolbar, null, false), bindingComponent);
    }

    public static BaseToolbarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag data binding gives this layout. A missing or different tag
        // throws.
        if(!"layout/base_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new BaseToolbarBinding(bindingComponent, view);
        }
    }
}
