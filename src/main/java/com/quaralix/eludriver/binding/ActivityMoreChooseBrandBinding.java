/*
 * Connects the choose-brand layout to a ChooseBrandViewModel so that tapping tvChoose runs the
 * view model's searchCommand. The constructor looks up the views once. setViewModel and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later reads and
 * clears those bits and attaches the command to the view. Every static inflate and bind overload
 * ends in the constructor, reached through the tag check in bind or through DataBindingUtil.
 */
package com.quaralix.eludriver.binding;

import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.ChooseBrandViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreChooseBrandBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 2 and 3 of the mapBindings array to the two views that have ids but no binding
     * expression; slot 0 is the root and slot 1 is tvChoose.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_choose_brand, 2);
        sViewsWithIds.put(R.id.edt_brand, 3);
    }

    public final AppCompatEditText edtBrand;
    /**
     * Bit 1 means a new view model and bit 2 means a full invalidate. Starting at -1, with every
     * bit set, makes hasPendingBindings true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlChooseBrand;
    public final TextView tvChoose;
    private ChooseBrandViewModel viewModel;

    public ActivityMoreChooseBrandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the slot count: root, tvChoose, rlChooseBrand and edtBrand.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        edtBrand = (AppCompatEditText) bindings[3];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        rlChooseBrand = (RelativeLayout) bindings[2];
        tvChoose = (TextView) bindings[1];
        tvChoose.setTag(null);
        setRootTag(root);
        // Queues a first pass even if no view model is ever set; with a null view model that pass
        // hands a null command to clickCommand.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending view-model bit is replaced; the mask 3 in
            // executeBindings still fires on bit 2 alone and reads the current view model.
            mDirtyFlags = 2;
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
            // 163 is the same id setViewModel passes to notifyPropertyChanged; any other id leaves
            // the binding unchanged and returns false.
            case 163:
                setViewModel((ChooseBrandViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ChooseBrandViewModel viewModel) {
        // Only the flag update is under the lock; executeBindings reads whatever view model is in
        // the field when it runs.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public ChooseBrandViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under one lock means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand searchCommand = null;
        ChooseBrandViewModel viewModel = this.viewModel;

        // Mask 3 takes either bit: flags 1 after setViewModel or 2 after invalidateAll both enter,
        // while 0 skips all work.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                searchCommand = viewModel.searchCommand;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs even when searchCommand stayed null because no view model is set.
            ViewBindingAdapter.clickCommand(this.tvChoose, searchCommand);
        }
    }

    public static ActivityMoreChooseBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreChooseBrandBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_choose_brand, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreChooseBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseBrandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_more_choose_brand, null, false), bindingComponent);
    }

    public static ActivityMoreChooseBrandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root must carry exactly this tag; a view from another layout, or one with
        // no tag, ends in the RuntimeException below.
        if ("layout/activity_more_choose_brand_0".equals(view.getTag())) {
            return new ActivityMoreChooseBrandBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
