/*
 * Reattaches two click commands to the activity_wallet rows whenever the view model is set or the
 * binding is invalidated. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each one
 * requests a rebind. executeBindings clears both bits and passes the current commands, or null
 * ones when no view model is set, to ViewBindingAdapter.clickCommand. Nothing is observed and no
 * view is looked up by id, so these two calls are the only triggers.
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
import com.quaralix.eludriver.menu.wallet.WalletViewModel;
import com.zalnonix.ui.widget.text.SuperTextView;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * Binds the two SuperTextView rows of activity_wallet to the balance and withdraw commands
 * of a WalletViewModel.
 */
public class ActivityWalletBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id-only views: the bindings array holds just the root and the two bound rows.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout rootLayout;
  public final SuperTextView firstItem;
  public final SuperTextView secondItem;
  // variables
  private WalletViewModel viewModel;
  /**
   * Bits are 0x1 for viewModel set and 0x2 for full invalidation, always accessed under
   * synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public ActivityWalletBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields, so onFieldChange always returns false.
    super(bindingComponent, root, 0);
    // The three slots are the root and both rows, all located by tag; their tags are cleared
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstItem = (SuperTextView) bindings[1];
    this.firstItem.setTag(null);
    this.secondItem = (SuperTextView) bindings[2];
    this.secondItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because 0x2 alone matches the single mask in executeBindings.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    switch(variableId) {
      case 163 : // viewModel
        setViewModel((WalletViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setViewModel(WalletViewModel viewModel) {
    // Not observed, so only this setter or invalidateAll causes the commands to be read again.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public WalletViewModel getViewModel() {
    return this.viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and cleared under the lock, so a setter running meanwhile leaves fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReplyCommand viewModelWithdraw = null;
    WalletViewModel viewModel = this.viewModel;
    ReplyCommand viewModelBalance = null;

    // A null view model leaves both locals null.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

            // read viewModel.withdrawCommand
            viewModelWithdraw = viewModel.withdrawCommand;
            // read viewModel.balanceCommand
            viewModelBalance = viewModel.balanceCommand;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // firstItem receives balanceCommand and secondItem receives withdrawCommand; both are null
        // when no view model is set.
        ViewBindingAdapter.clickCommand(this.firstItem, viewModelBalance);
        ViewBindingAdapter.clickCommand(this.secondItem, viewModelWithdraw);
    }
  }
  public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityWalletBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent,
      DataBindingComponent bindingComponent) {
    // Uses the default DataBindingComponent; attachToParent decides whether the root is added to
    // viewGroup.
    return (ActivityWalletBinding)DataBindingUtil.inflate(inflater, R.layout.activity_wallet, viewGroup, attachToParent, bindingComponent);
  }
  public static ActivityWalletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityWalletBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates without a parent, then hands the root to bind for the tag check.
    return bind(inflater.inflate(com.quaralix.eludriver.R.layout.activity_wallet, null, false), bindingComponent);
  }
  public static ActivityWalletBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityWalletBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // A root from any other layout fails here with a RuntimeException that shows its actual tag.
    if (!"layout/activity_wallet_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWalletBinding(bindingComponent, view);
  }
}
