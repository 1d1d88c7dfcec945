/*
 * Connects the nearby-places layout to a NearbyViewModel by attaching one click command to each of
 * eight SuperTextView rows. Only stItem1 is public; the other rows are reachable only through the
 * bindings set here. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings copies the eight commands from the view model and sets them on the rows in one
 * pass. The static inflate and bind methods all end in the constructor.
 */
package com.quaralix.eludriver.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.nearby.NearbyViewModel;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

public class ActivityMoreNearbyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all eight rows carry bindings; no view is found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate; -1 as the start value keeps a pass
     * pending from construction.
     */
    private long mDirtyFlags = -1;
    private final ScrollView scrollRoot;
    public final SuperTextView stItem1;
    private final SuperTextView stItem2;
    private final SuperTextView stItem3;
    private final SuperTextView stItem4;
    private final SuperTextView stItem5;
    private final SuperTextView stItem6;
    private final SuperTextView stItem7;
    private final SuperTextView stItem8;
    private NearbyViewModel viewModel;

    public ActivityMoreNearbyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the ScrollView root in slot 0 and rows stItem1 to stItem8 in slots 1 to 8,
        // each row's slot matching its number.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        stItem2 = (SuperTextView) bindings[2];
        // Each bound row's tag is cleared after the row is captured.
        stItem2.setTag(null);
        stItem3 = (SuperTextView) bindings[3];
        stItem3.setTag(null);
        stItem4 = (SuperTextView) bindings[4];
        stItem4.setTag(null);
        stItem5 = (SuperTextView) bindings[5];
        stItem5.setTag(null);
        stItem6 = (SuperTextView) bindings[6];
        stItem6.setTag(null);
        stItem7 = (SuperTextView) bindings[7];
        stItem7.setTag(null);
        stItem8 = (SuperTextView) bindings[8];
        stItem8.setTag(null);
        stItem1 = (SuperTextView) bindings[1];
        stItem1.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no view model yet, every row gets a null command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes bit 2 instead of adding it, which mask 3 in executeBindings still catches.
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
            // 163 is the id setViewModel announces; a wrong object type throws ClassCastException,
            // and any other id returns false.
            case 163:
                setViewModel((NearbyViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(NearbyViewModel viewModel) {
        this.viewModel = viewModel;
        // Only the flag change is locked; the view model reference is read when executeBindings
        // runs.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public NearbyViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock means a setViewModel during the pass is not
        // lost but schedules another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand barCommand = null;
        ReplyCommand driverCommand = null;
        ReplyCommand ktvCommand = null;
        ReplyCommand gasStationCommand = null;
        ReplyCommand hotelCommand = null;
        ReplyCommand marketCommand = null;
        ReplyCommand wcCommand = null;
        ReplyCommand foodCommand = null;
        NearbyViewModel viewModel = this.viewModel;

        // Runs for either flag bit; for example flags 1 after setViewModel give 1 & 3 = 1. A null
        // view model leaves all eight commands null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {

                barCommand = viewModel.barCommand;
                driverCommand = viewModel.driverCommand;
                ktvCommand = viewModel.ktvCommand;
                gasStationCommand = viewModel.gasStationCommand;
                hotelCommand = viewModel.hotelCommand;
                marketCommand = viewModel.marketCommand;
                wcCommand = viewModel.wcCommand;
                foodCommand = viewModel.foodCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Rows map as stItem1 driver, stItem2 gas station, stItem3 market, stItem4 food,
            // stItem5 bar, stItem6 ktv, stItem7 hotel, stItem8 wc; reordering rows in the layout
            // requires updating this table.
            ViewBindingAdapter.clickCommand(this.stItem2, gasStationCommand);
            ViewBindingAdapter.clickCommand(this.stItem3, marketCommand);
            ViewBindingAdapter.clickCommand(this.stItem4, foodCommand);
            ViewBindingAdapter.clickCommand(this.stItem5, barCommand);
            ViewBindingAdapter.clickCommand(this.stItem6, ktvCommand);
            ViewBindingAdapter.clickCommand(this.stItem7, hotelCommand);
            ViewBindingAdapter.clickCommand(this.stItem8, wcCommand);
            ViewBindingAdapter.clickCommand(this.stItem1, driverCommand);
        }
    }

    public static ActivityMoreNearbyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMoreNearbyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_nearby, root, attachToRoot, bindingComponent);
    }

    public static ActivityMoreNearbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates through bind.
        return bind(inflater.inflate(R.layout.activity_more_nearby, null, false), bindingComponent);
    }

    public static ActivityMoreNearbyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMoreNearbyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout; any other view throws and the message shows
        // its tag.
        if ("layout/activity_more_nearby_0".equals(view.getTag())) {
            return new ActivityMoreNearbyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
