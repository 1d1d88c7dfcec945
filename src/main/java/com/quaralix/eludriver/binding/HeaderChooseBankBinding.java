/*
 * Binds a bank-choosing header to a ChooseBankViewModel through a single link: clicking the
 * select-bank text runs the view model's searchCommand. The bank-name edit text is exposed by id
 * only and has no bound value. setViewModel and invalidateAll set dirty bits, and executeBindings
 * re-reads the command and rebinds the click whenever either bit is set.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class HeaderChooseBankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The bank-name edit text is found by its id at index 2, so its tag is not cleared; the root
     * and the select-bank text are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_bank_name, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final TextView tvSelectBank;
    public final android.support.v7.widget.AppCompatEditText etBankName;
    // variables
    private com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankViewModel viewModel;
    // state field
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super reserves no observable slots, since nothing here is observed for field
     * changes.
     */
    public HeaderChooseBankBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etBankName = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelectBank = (TextView) bindings[1];
        this.tvSelectBank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the full rebind and 0x1 the view model; both lead to the same work in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163: viewModel
        if (163 == variableId) {
            setViewModel((com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, notifies id 163 and schedules a rebind that hands the new searchCommand to the
     * select-bank text.
     */
    public void setViewModel(com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankViewModel getViewModel() {
        return viewModel;
    }

    /**
     * No slots are registered, so field notifications never arrive here and false is returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.command.ReplyCommand viewModelSearchCommand = null;
        com.quaralix.eludriver.menu.wallet.withdraw.apply.choosebank.ChooseBankViewModel viewModel = this.viewModel;

        // Mask 0x3 matches either bit; a null view model leaves the command null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.searchCommand;
                }
        }
        // Passes the command, null included, to the click adapter for the select-bank text.
        if ((dirtyFlags & 0x3L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvSelectBank, viewModelSearchCommand);
        }
    }

    public static HeaderChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderChooseBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderChooseBankBinding) DataBindingUtil.inflate(inflater, R.layout.header_choose_bank, root, attachToRoot, bindingComponent);
    }

    public static HeaderChooseBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderChooseBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_choose_bank, null, false), bindingComponent);
    }

    public static HeaderChooseBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws RuntimeException when the view is not this layout's root, as identified by its tag.
     */
    public static HeaderChooseBankBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_choose_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderChooseBankBinding(bindingComponent, view);
    }
}
