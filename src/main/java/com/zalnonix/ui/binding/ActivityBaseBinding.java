/*
 * Binds the activity_base layout to three beans: a title bar bean, an error bean and a loading
 * bean. Setters and property changes on the title bar bean set bits in mDirtyFlags and schedule a
 * rebind. executeBindings then reads and clears the bits and updates only the views whose masks
 * match: the right icon and its visibility, and the variables of the two included bindings. The
 * included bindings are run at the end of the same pass. The static inflate and bind methods are
 * the entry points, and bind accepts only a root view tagged as this layout.
 */
package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;

/**
 * Binds the frame of a BaseActivity page: a background image, the action bar include with the
 * right button beside it, and the content include. Dirty bits: 1 a new action bar bean, 2 right
 * (120), 4 a new error bean, 8 a new load bean, 16 a full refresh.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ActionBarBean mActionbarBean;
    private ErrorBean mError;
    private LoadBean mLoad;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16.
     */
    private long mDirtyFlags = -1L;
    public final LayoutActionbarBaseBinding actionBar;
    public final ImageView ivBackground;
    public final ImageView ivRight;
    public final BaseContentBinding layoutContent;
    private final LinearLayout llFrame;
    public final RelativeLayout rlActionBar;
    private final RelativeLayout rootLayout;

    static {
        // Seven binding slots. The view in slot 2 (rlActionBar) holds layout_actionbar_base, which
        // goes to slot 4, and the view in slot 1 (llFrame) holds base_content, which goes to slot
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"base_content"}, new int[]{5}, new int[]{R.layout.base_content});
        sIncludes.setIncludes(2, new String[]{"layout_actionbar_base"}, new int[]{4}, new int[]{R.layout.layout_actionbar_base});
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 6);
    }

    public ActivityBaseBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is how many observable locals this binding can register; setActionbarBean uses the
        // only one, slot 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionBar = (LayoutActionbarBaseBinding) bindings[4];
        setContainedBinding(this.actionBar);
        this.ivBackground = (ImageView) bindings[6];
        this.ivRight = (ImageView) bindings[3];
        // mapBindings has already put each tagged view into the array, so its binding tag is no
        // longer needed and is cleared.
        this.ivRight.setTag(null);
        this.layoutContent = (BaseContentBinding) bindings[5];
        setContainedBinding(this.layoutContent);
        this.llFrame = (LinearLayout) bindings[1];
        this.llFrame.setTag(null);
        this.rlActionBar = (RelativeLayout) bindings[2];
        this.rlActionBar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough because bit 16 is part of every mask in
            // executeBindings, so a full refresh covers all other pending bits.
            this.mDirtyFlags = 16L;
        }
        // The includes are invalidated too, so their own views are rebound in full on the same
        // pass.
        this.layoutContent.invalidateAll();
        this.actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.layoutContent.hasPendingBindings() || this.actionBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids are those this class notifies in its setters: 1 for actionbarBean, 45 for error
        // and 60 for load. Any other id returns false and sets nothing.
        switch(variableId) {
            case 1:
                this.setActionbarBean((ActionBarBean) variable);
                break;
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

    public void setActionbarBean(ActionBarBean ActionbarBean) {
        // Registers the bean as local 0 so its property changes arrive in onFieldChange. A null
        // bean unregisters the previous one.
        this.updateRegistration(0, ActionbarBean);
        this.mActionbarBean = ActionbarBean;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ActionBarBean getActionbarBean() {
        return this.mActionbarBean;
    }

    public void setError(ErrorBean Error) {
        // Unlike setActionbarBean, this makes no registration, so bit 4 is set only when a bean is
        // passed here and not when the bean's own setters run.
        this.mError = Error;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public ErrorBean getError() {
        return this.mError;
    }

    public void setLoad(LoadBean Load) {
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
                localFieldId1 = this.onActionbarBeanChanged((ActionBarBean) object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onActionbarBeanChanged(ActionBarBean ActionbarBean, int fieldId) {
        boolean fieldId1 = true;
        switch(fieldId) {
            // Id 0 stands for a change of every property of the bean, so it is handled like a new
            // bean and the include gets the bean again.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            // Example: calling setRight on the bean notifies 120 and sets bit 2. Mask 19 then
            // matches and ivRight is updated, while mask 17 does not, so the include is not handed
            // the bean again.
            case 120:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            default:
                // Other ids, such as title (150), set no bit here, and false tells the caller that
                // nothing is pending.
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and cleared together, so a change that arrives during this pass
            // sets a fresh bit and is picked up by the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable right = null;
        int rightVisibility = 0;
        ActionBarBean actionbarBean = this.mActionbarBean;
        ErrorBean error = this.mError;
        LoadBean load = this.mLoad;

        // Mask 19 is bits 16, 2 and 1. Without a right drawable the right button is hidden.
        if((19L & dirtyFlags) != 0L) {
            if(actionbarBean != null) {
                right = actionbarBean.getRight();
            }

            // 8 is View.GONE and 0 is View.VISIBLE. A null bean leaves right null, which hides the
            // button.
            rightVisibility = right == null ? 8 : 0;
        }

        // The action bar include observes the bean itself, so only a new bean is passed down.
        if((17L & dirtyFlags) != 0L) {
            this.actionBar.setActionbarBean(actionbarBean);
        }

        if((19L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRight, right);
            this.ivRight.setVisibility(rightVisibility);
        }

        if((20L & dirtyFlags) != 0L) {
            this.layoutContent.setError(error);
        }

        if((24L & dirtyFlags) != 0L) {
            this.layoutContent.setLoad(load);
        }

        // Runs the includes after their variables have been set above, so they show the new beans
        // in this same pass.
        executeBindingsOn(this.layoutContent);
        executeBindingsOn(this.actionBar);
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_base, null, false), bindingComponent);
    }

    public static ActivityBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of activity_base has to carry this tag. Any other view, including one with no
        // tag, throws.
        if(!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityBaseBinding(bindingComponent, view);
        }
    }
}
