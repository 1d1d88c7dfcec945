/*
 * Connects the choose-model layout to a ChooseModelViewModel so that a tap on tvChoose fires that
 * view model's searchCommand. The constructor fetches the views once. setViewModel or
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits and sets the click command. The inflate and bind overloads all reach the
 * constructor, either by the tag check in bind or by DataBindingUtil.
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
import com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.ChooseModelViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreChooseModelBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the two id-only views in slots 2 and 3 of the array from mapBindings; slot 0 holds
     * the root and slot 1 holds tvChoose.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_choose_model, 2);
        sViewsWithIds.put(R.id.edt_model, 3);
    }

    public final AppCompatEditText edtModel;
    /**
     * Bit 1 signals a new view model and bit 2 a full invalidate. The initial -1 has every bit
     * set, so a pending rebind is reported from the moment the object exists.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;
    public final RelativeLayout rlChooseModel;
    public final TextView tvChoose;
    private ChooseModelViewModel viewModel;

    public ActivityMoreChooseModelBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root, tvChoose, rlChooseModel and edtModel.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        edtModel = (AppCompatEditText) bindings[3];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        rlChooseModel = (RelativeLayout) bindings[2];
        tvChoose = (TextView) bindings[1];
        tvChoose.setTag(null);
        setRootTag(root);
        // Schedules the first pass whether or not a view model arrives; without one, clickCommand
        // receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 2 instead of adding it; mask 3 in executeBindings
            // treats that alone as enough to reread the view model.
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
            // Routes id 163, the id setViewModel reports, to setViewModel; a non-matching object
            // type throws ClassCastException, and null is accepted.
            case 163:
                setViewModel((ChooseModelViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ChooseModelViewModel viewModel) {
        // The field write happens outside the lock; the lock guards only the flag bits that
        // executeBindings consumes.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public ChooseModelViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and zeroed in one locked step, so any setViewModel that lands mid-pass
        // raises new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand searchCommand = null;
        ChooseModelViewModel viewModel = this.viewModel;

        // Either bit 1 or bit 2 enters here; for example, flags 2 from invalidateAll give 2 & 3 =
        // 2, which is nonzero.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                searchCommand = viewModel.searchCommand;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Also runs with a null command when no view model is set.
            ViewBindingAdapter.clickCommand(this.tvChoose, searchCommand);
        }
    }

    public static ActivityMoreChooseModelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseModelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreChooseModelBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_choose_model, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreChooseModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseModelBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to confirm the root's tag.
        return bind(inflater.inflate(R.layout.activity_more_choose_model, null, false), bindingComponent);
    }

    public static ActivityMoreChooseModelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreChooseModelBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's marker; anything else throws with the tag
        // it found.
        if ("layout/activity_more_choose_model_0".equals(view.getTag())) {
            return new ActivityMoreChooseModelBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
