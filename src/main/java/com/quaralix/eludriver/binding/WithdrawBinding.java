/*
 * Binds the activity_withdraw layout's four SuperTextView rows to click commands of a
 * WithdrawViewModel. setViewModel sets bit 1 and invalidateAll bit 2 in dirtyFlags, and either
 * makes the next executeBindings read the four commands from the current model and pass them to
 * clickCommand. With no model set, the rows get null commands. Every view is found by its tag,
 * since viewsWithIds is null.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.wallet.withdraw.WithdrawViewModel;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class WithdrawBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because no view is looked up by id; mapBindings uses tags alone.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    public final SuperTextView firstItem;
    public final SuperTextView secondItem;
    public final SuperTextView thirdItem;
    public final SuperTextView fourthItem;
    /**
     * Bit 1 means a new view model, bit 2 a full invalidation; access goes through
     * synchronized(this).
     */
    private long dirtyFlags;
    private WithdrawViewModel viewModel;

    public WithdrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        // Five slots: 0 is the root, and the rows sit at 1 to 4 in layout order, which differs
        // from their names: first 1, third 2, fourth 3, second 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.firstItem = (SuperTextView) bindings[1];
        this.firstItem.setTag((Object) null);
        this.secondItem = (SuperTextView) bindings[4];
        this.secondItem.setTag((Object) null);
        this.thirdItem = (SuperTextView) bindings[2];
        this.thirdItem.setTag((Object) null);
        this.fourthItem = (SuperTextView) bindings[3];
        this.fourthItem.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Together with bit 1 from setViewModel, the mask 3 used in executeBindings covers
            // every reason to rebind.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * 是否有待处理绑定.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 163 is accepted; the value is cast to WithdrawViewModel, so any other type
            // throws ClassCastException.
            case 163:
                this.setViewModel((WithdrawViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(WithdrawViewModel viewModel) {
        // The field is assigned outside the lock; only the dirty bit is set under it.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies this binding's listeners under id 163, then schedules the rebind that applies
        // the new commands.
        this.notifyPropertyChanged(163);
        super.requestRebind();
    }

    public WithdrawViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields, so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // 变化值。
            dirtyFlags = this.dirtyFlags;
            // 变化 清空.
            this.dirtyFlags = 0;
        }

        ReplyCommand fourthItemCommand = null;
        ReplyCommand secondItemCommand = null;
        ReplyCommand firstItemCommand = null;
        ReplyCommand thirdItemCommand = null;
        WithdrawViewModel viewModel = this.viewModel;
        // Example: after only setViewModel, flags are 1 and 3 & 1 is 1, so the commands are read;
        // after this pass flags are 0 and both blocks are skipped until the next change.
        if (((3 & dirtyFlags) != 0L) && viewModel != null) {
            fourthItemCommand = viewModel.fourthItemCommand;
            secondItemCommand = viewModel.secondItemCommand;
            firstItemCommand = viewModel.firstItemCommand;
            thirdItemCommand = viewModel.thirdItemCommand;
        }

        // Uses the same mask as the read, so a null model passes null commands, replacing any set
        // before.
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingAdapter.clickCommand(this.firstItem, firstItemCommand);
            ViewBindingAdapter.clickCommand(this.secondItem, secondItemCommand);
            ViewBindingAdapter.clickCommand(this.thirdItem, thirdItemCommand);
            ViewBindingAdapter.clickCommand(this.fourthItem, fourthItemCommand);
        }
    }

    public static WithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_withdraw and returns its binding, cast to this class.
        return (WithdrawBinding) DataBindingUtil.inflate(inflater, R.layout.activity_withdraw, root, attachToRoot, bindingComponent);
    }

    public static WithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_withdraw, (ViewGroup) null, false), bindingComponent);
    }

    public static WithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, or is null, makes bind throw a
        // RuntimeException.
        if (!"layout/activity_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new WithdrawBinding(bindingComponent, view);
        }
    }

}
