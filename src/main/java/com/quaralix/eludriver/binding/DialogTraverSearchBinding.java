/*
 * Connects the traver search dialog layout to a TraverSearchViewModel. The constructor finds
 * twelve views by index. Whenever the view model is set, executeBindings reads its four
 * ReplyCommand fields and attaches them as click commands on the top bar, the search button, the
 * start text and the confirm text. The radio group and the image views are exposed for callers and
 * carry no expressions. All state between calls is the mDirtyFlags bit set, guarded by
 * synchronized(this): setViewModel and invalidateAll raise bits and request a rebind, and
 * executeBindings takes and clears them before applying.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.dialog.TraverSearchViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class DialogTraverSearchBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Views reached only by ID get indices 5 to 11. Indices 0 to 4 belong to the tagged views
    // whose tags the constructor clears, so the two ranges must not overlap inside the 12-slot
    // array.
    sViewsWithIds.put(R.id.iv_start, 5);
    sViewsWithIds.put(R.id.iv_end, 6);
    sViewsWithIds.put(R.id.tv_end, 7);
    sViewsWithIds.put(R.id.rg_searchTimeType, 8);
    sViewsWithIds.put(R.id.rb_oneHour, 9);
    sViewsWithIds.put(R.id.rb_today, 10);
    sViewsWithIds.put(R.id.rb_tomorrow, 11);
  }
  // views
  @NonNull
  public final android.widget.ImageView ivEnd;
  @NonNull
  public final android.widget.ImageView ivStart;
  @NonNull
  private final android.widget.LinearLayout llRoot;
  @NonNull
  private final android.widget.RelativeLayout rlTopBar;
  @NonNull
  private final android.widget.Button btnSearch;
  @NonNull
  public final android.widget.RadioButton rbOneHour;
  @NonNull
  public final android.widget.RadioButton rbToday;
  @NonNull
  public final android.widget.RadioButton rbTomorrow;
  @NonNull
  public final android.widget.RadioGroup rgSearchTimeType;
  @NonNull
  public final android.widget.TextView tvStart;
  @NonNull
  public final android.widget.TextView tvEnd;
  @NonNull
  public final android.widget.TextView tvConfirm;
  // variables
  @Nullable
  private TraverSearchViewModel mViewModel;

  public DialogTraverSearchBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills 12 slots, one for each index used below. Each cast assumes the view type
    // that the layout puts at that index, and a different type throws ClassCastException here.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.ivEnd = (android.widget.ImageView) bindings[6];
    this.ivStart = (android.widget.ImageView) bindings[5];
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    // Only the views at indices 0 to 4, which were found through their binding tags, get
    // setTag(null). The ID-only views never carried such a tag.
    this.llRoot.setTag(null);
    this.rlTopBar = (android.widget.RelativeLayout) bindings[3];
    this.rlTopBar.setTag(null);
    this.btnSearch = (android.widget.Button) bindings[4];
    this.btnSearch.setTag(null);
    this.rbOneHour = (android.widget.RadioButton) bindings[9];
    this.rbToday = (android.widget.RadioButton) bindings[10];
    this.rbTomorrow = (android.widget.RadioButton) bindings[11];
    this.rgSearchTimeType = (android.widget.RadioGroup) bindings[8];
    this.tvStart = (android.widget.TextView) bindings[1];
    this.tvStart.setTag(null);
    this.tvEnd = (android.widget.TextView) bindings[7];
    this.tvConfirm = (android.widget.TextView) bindings[2];
    this.tvConfirm.setTag(null);
    setRootTag(root);
    // mDirtyFlags begins as all ones and is narrowed here to the all bit. This ensures the first
    // executeBindings pass runs even before any view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs in the all bit 0x2. Because executeBindings tests 0x3, this bit
        // alone makes every command be re-read and re-attached.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work to do. The bit comes from either
        // setViewModel (0x1) or invalidateAll (0x2).
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than 163 returns false, so the caller learns this layout has no such
      // variable. A value of the wrong type for 163 throws at the cast.
      switch (variableId) {
        // viewModel
        case 163 :
          setViewModel((TraverSearchViewModel) variable);
        break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  /**
   * The field is written outside the lock and only the flag update is synchronized. The scheduled
   * executeBindings reads mViewModel again when it runs.
   */
  public void setViewModel(@Nullable TraverSearchViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear that property 163 changed before executeBindings is
    // scheduled.
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Nullable
  public TraverSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This binding observes no fields, since the super constructor was given 0, so no field change
   * ever triggers a rebind from here.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A setViewModel that arrives during this
    // pass sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kelin.mvvmlight.command.ReplyCommand viewModelStartCommand = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelTopBarCommand = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelConfirmCommand = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelSearchCommand = null;
    TraverSearchViewModel viewModel = mViewModel;

    // 0x3 is the viewModel bit 0x1 plus the all bit 0x2. With a null view model, all four commands
    // stay null and are still passed on below.
    if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.startCommand
                viewModelStartCommand = viewModel.startCommand;
                // read viewModel.topBarCommand
                viewModelTopBarCommand = viewModel.topBarCommand;
                // read viewModel.confirmCommand
                viewModelConfirmCommand = viewModel.confirmCommand;
                // read viewModel.searchCommand
                viewModelSearchCommand = viewModel.searchCommand;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All four commands are applied under the same mask, so every click command comes from the
        // same view model snapshot.
        ViewBindingAdapter.clickCommand(this.rlTopBar, viewModelTopBarCommand);
        ViewBindingAdapter.clickCommand(this.btnSearch, viewModelSearchCommand);
        ViewBindingAdapter.clickCommand(this.tvStart, viewModelStartCommand);
        ViewBindingAdapter.clickCommand(this.tvConfirm, viewModelConfirmCommand);
    }
  }

  @NonNull
  public static DialogTraverSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTraverSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class from the layout id. The cast assumes
    // R.layout.dialog_traver_search maps to this class.
    return (DialogTraverSearchBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_traver_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DialogTraverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTraverSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, then binds the root directly instead of going
    // through DataBindingUtil.
    return bind(inflater.inflate(R.layout.dialog_traver_search, null, false), bindingComponent);
  }

  @NonNull
  public static DialogTraverSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTraverSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view whose tag equals "layout/dialog_traver_search_0" is accepted. Any other view,
    // including one with a null tag, throws before a binding is built.
    if (!"layout/dialog_traver_search_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DialogTraverSearchBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): all
    flag mapping end*/
}
