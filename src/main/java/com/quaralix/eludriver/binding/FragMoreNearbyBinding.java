/*
 * Binds the nearby search card to a NearbyMapFragViewModel by handing its searchCommand to the
 * edit text's command adapter. Both views are tagged, the CardView root and the AppCompatEditText,
 * so no ID table is needed. The usual dirty-flag cycle applies: setViewModel sets 0x1 and
 * invalidateAll sets 0x2. executeBindings clears them under the lock and applies the command again
 * when either bit was set.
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
import com.quaralix.eludriver.menumore.nearby.map.frag.NearbyMapFragViewModel;
import com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter;

public class FragMoreNearbyBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because both bound views are found through their binding tags, not by ID.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  public final android.support.v7.widget.CardView cvSearch;
  @NonNull
  private final android.support.v7.widget.AppCompatEditText etSearch;
  // variables
  @Nullable
  private NearbyMapFragViewModel mViewModel;

  public FragMoreNearbyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots: 0 is the CardView root and 1 the edit text. Both have their binding tags cleared
    // below.
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.cvSearch = (android.support.v7.widget.CardView) bindings[0];
    this.cvSearch.setTag(null);
    this.etSearch = (android.support.v7.widget.AppCompatEditText) bindings[1];
    this.etSearch.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The all bit. Together with the viewModel bit 0x1 it forms the 0x3 mask that
        // executeBindings checks, so this alone forces the command to be re-applied.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 163 is accepted; other ids return false. A value of a different type for that id
      // fails the cast.
      switch (variableId) {
        // viewModel
        case 163 :
          setViewModel((NearbyMapFragViewModel) variable);
        break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable NearbyMapFragViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Nullable
  public NearbyMapFragViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a view model set during this pass is
      // picked up by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kelin.mvvmlight.command.ReplyCommand viewModelSearchCommand = null;
    NearbyMapFragViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.searchCommand
                viewModelSearchCommand = viewModel.searchCommand;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // searchCommand goes in the last of the three command arguments, and the first two are
        // null. This ViewBindingAdapter comes from the edittext package, not the view package used
        // for click commands elsewhere.
        ViewBindingAdapter.editTextCommand(this.etSearch, null, null, viewModelSearchCommand);
    }
  }

  @NonNull
  public static FragMoreNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMoreNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragMoreNearbyBinding) DataBindingUtil.inflate(inflater, R.layout.frag_more_nearby, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragMoreNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMoreNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.frag_more_nearby, null, false), bindingComponent);
  }

  @NonNull
  public static FragMoreNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMoreNearbyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged "layout/frag_more_nearby_0" is accepted; any other root throws a
    // RuntimeException.
    if (!"layout/frag_more_nearby_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragMoreNearbyBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): all
    flag mapping end*/
}
