/*
 * Binds the activity_base_list layout to a title bar bean, an error bean and a loading bean.
 * Setters set bits in mDirtyFlags and schedule a rebind. The title bar bean and the error bean are
 * also registered, so their property changes set finer bits through onFieldChange. executeBindings
 * reads and clears the bits and updates only what those bits cover: the right icon and its
 * visibility, the error text and image, and the variables of the action bar and loading includes.
 * The two includes are then run in the same pass. bind accepts only a root tagged as this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnonix.ui.R;
import com.zalnonix.ui.bean.ActionBarBean;
import com.zalnonix.ui.bean.ErrorBean;
import com.zalnonix.ui.bean.LoadBean;
import com.zalnonix.xrecyclerview.XRecyclerView;

/**
 * Binds the frame of a BaseListActivity page: the action bar include with the right button beside
 * it, and the content area (layoutContent) holding the list, the error page and the loading page
 * include. Dirty bits: 1 a new action bar bean, 2 a new error bean, 4 right (120), 8 error msg
 * (66), 16 error img (50), 32 a new load bean, 64 a full refresh.
 */
public class ActivityBaseListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private ActionBarBean mActionbarBean;
    private ErrorBean mError;
    private LoadBean mLoad;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    public final LayoutActionbarBaseBinding actionBar;
    public final ImageView ivError;
    public final ImageView ivRight;
    public final FrameLayout layoutContent;
    public final IncludeLoadBinding layoutLoad;
    public final LinearLayout llError;
    public final XRecyclerView recyclerView;
    public final RelativeLayout rlActionBar;
    private final LinearLayout rootLayout;
    public final TextView tvError;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Ten binding slots. rlActionBar (slot 1) holds layout_actionbar_base, which goes to slot
        // 6, and layoutContent (slot 3) holds include_load, which goes to slot 7.
        sIncludes.setIncludes(1, new String[]{"layout_actionbar_base"}, new int[]{6}, new int[]{R.layout.layout_actionbar_base});
        sIncludes.setIncludes(3, new String[]{"include_load"}, new int[]{7}, new int[]{R.layout.include_load});
        // Views listed here are found by id, not by binding tag.
        sViewsWithIds = new SparseIntArray();
        // recyclerView and llError are found by id and carry no binding tag, so the constructor
        // does not clear one on them.
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.ll_error, 9);
    }

    public ActivityBaseListBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable locals: slot 0 for the title bar bean and slot 1 for the error bean.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionBar = (LayoutActionbarBaseBinding) bindings[6];
        setContainedBinding(this.actionBar);
        this.ivError = (ImageView) bindings[4];
        // mapBindings has already placed each tagged view in the array, so its binding tag is
        // cleared.
        this.ivError.setTag(null);
        this.ivRight = (ImageView) bindings[2];
        this.ivRight.setTag(null);
        this.layoutContent = (FrameLayout) bindings[3];
        this.layoutContent.setTag(null);
        this.layoutLoad = (IncludeLoadBinding) bindings[7];
        setContainedBinding(this.layoutLoad);
        this.llError = (LinearLayout) bindings[9];
        this.recyclerView = (XRecyclerView) bindings[8];
        this.rlActionBar = (RelativeLayout) bindings[1];
        this.rlActionBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvError = (TextView) bindings[5];
        this.tvError.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 64 is part of every mask in executeBindings, so assigning it covers any other
            // pending bits.
            this.mDirtyFlags = 64L;
        }
        // Both includes are invalidated so they redraw all their views when run at the end of
        // executeBindings.
        this.actionBar.invalidateAll();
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
        return this.actionBar.hasPendingBindings() || this.layoutLoad.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids are those this class notifies in its setters: 1 for actionbarBean, 45 for error
        // and 60 for load. Any other id returns false.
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
        // Registers the bean as local 0 so its property changes reach onFieldChange. A null bean
        // unregisters the previous one.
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
        // Registers the error bean as local 1, so its setMsg and setImg calls set bits 8 and 16.
        this.updateRegistration(1, Error);
        this.mError = Error;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    public ErrorBean getError() {
        return this.mError;
    }

    public void setLoad(LoadBean Load) {
        // No registration is made for the load bean, so bit 32 is set only by passing a bean here.
        this.mLoad = Load;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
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
        // The local id says which registered bean changed: 0 for the title bar bean and 1 for the
        // error bean.
        switch(localFieldId) {
            case 0:
                localFieldId1 = this.onActionbarBeanChanged((ActionBarBean) object, fieldId);
                break;
            case 1:
                localFieldId1 = this.onErrorChanged((ErrorBean) object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onActionbarBeanChanged(ActionBarBean ActionbarBean, int fieldId) {
        boolean fieldId1 = true;
        switch(fieldId) {
            // Id 0 means every property changed, so it counts as a new bean and all of its masks
            // match.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            case 120:
                // 120 is right. Example: setRight sets bit 4, mask 69 matches and ivRight is
                // updated, while mask 65 does not, so the include is not handed the bean again.
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            default:
                // Other ids, such as title (150), set no bit and return false.
                fieldId1 = false;
        }

        return fieldId1;
    }

    private boolean onErrorChanged(ErrorBean Error, int fieldId) {
        boolean fieldId1 = true;
        switch(fieldId) {
            // Id 0 counts as a new error bean: bit 2 sits in both mask 74 and mask 82, so the text
            // and the image are both reapplied.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            case 66:
                synchronized(this) {
                    // 66 is msg. Example: ErrorBean.setMsg sets bit 8, mask 74 matches and tvError
                    // is updated, while mask 82 does not, so ivError is untouched.
                    this.mDirtyFlags |= 8L;
                }
                break;
            case 50:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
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
            // Reads and clears the bits together, so a change during the pass sets a fresh bit for
            // the next rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable right = null;
        int rightVisibility = 0;
        String msg = null;
        Drawable img = null;
        ActionBarBean actionbarBean = this.mActionbarBean;
        ErrorBean error = this.mError;
        LoadBean load = this.mLoad;

        // Mask 69 is bits 64, 4 and 1. Without a right drawable the right button is hidden.
        if((69L & dirtyFlags) != 0L) {
            if(actionbarBean != null) {
                right = actionbarBean.getRight();
            }

            // 8 is View.GONE and 0 is View.VISIBLE. A null bean or a null drawable hides the
            // button.
            rightVisibility = right == null ? 8 : 0;
        }

        // Mask 74 is bits 64, 8 and 2.
        if((74L & dirtyFlags) != 0L && error != null) {
            // With a null error bean, msg stays null and the text is set to null below.
            msg = error.getMsg();
        }

        // Mask 82 is bits 64, 16 and 2.
        if((82L & dirtyFlags) != 0L && error != null) {
            // With a null error bean, img stays null and the image is cleared below.
            img = error.getImg();
        }

        // The action bar include observes the bean itself, so only a new bean is passed down.
        if((65L & dirtyFlags) != 0L) {
            this.actionBar.setActionbarBean(actionbarBean);
        }

        if((69L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivRight, right);
            this.ivRight.setVisibility(rightVisibility);
        }

        if((74L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvError, msg);
        }

        if((82L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.ivError, img);
        }

        // Mask 96 is bits 64 and 32: a new load bean or a full refresh.
        if((96L & dirtyFlags) != 0L) {
            this.layoutLoad.setLoad(load);
        }

        // The includes run after their variables are set above, so they bind the new beans in this
        // pass.
        executeBindingsOn(this.actionBar);
        executeBindingsOn(this.layoutLoad);
    }

    public static ActivityBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseListBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_list, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_base_list, null, false), bindingComponent);
    }

    public static ActivityBaseListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of activity_base_list has to carry this tag. Any other view throws.
        if(!"layout/activity_base_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityBaseListBinding(bindingComponent, view);
        }
    }
}
