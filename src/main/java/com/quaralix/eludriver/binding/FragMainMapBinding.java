/*
 * Connects the main map layout to a MapViewModel, whose locationCommand becomes the click command
 * of the location icon. The constructor resolves four views by index, including a TextureMapView
 * and a SuperTextView that are reached only by ID and have no expressions. setViewModel and
 * invalidateAll raise bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the bits under the lock and re-attaches the command.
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
import com.quaralix.eludriver.main.map.MapViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;

public class FragMainMapBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These two views sit at indices 2 and 3. Indices 0 and 1 are the tagged root and location
    // icon, whose tags the constructor clears.
    sViewsWithIds.put(R.id.mapView, 2);
    sViewsWithIds.put(R.id.stv_position, 3);
  }
  // views
  @NonNull
  public final android.widget.ImageView ivLocation;
  @NonNull
  public final com.amap.api.maps.TextureMapView mapView;
  @NonNull
  public final com.zalnonix.ui.widget.text.SuperTextView stvPosition;
  @NonNull
  private final android.widget.RelativeLayout rlRoot;
  // variables
  @Nullable
  private MapViewModel mViewModel;

  public FragMainMapBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots, 0 to 3. Each cast assumes the view type that the layout has at that index.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.ivLocation = (android.widget.ImageView) bindings[1];
    this.ivLocation.setTag(null);
    this.mapView = (com.amap.api.maps.TextureMapView) bindings[2];
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.stvPosition = (com.zalnonix.ui.widget.text.SuperTextView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the all bit 0x2 is set. Because executeBindings tests 0x3, this alone is enough to
        // re-read locationCommand.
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
      // Only id 163 is accepted; any other id returns false. A value of another type for 163 fails
      // the cast.
      switch (variableId) {
        // viewModel
        case 163 :
          setViewModel((MapViewModel) variable);
        break;
        default:
          variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable MapViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told property 163 changed before executeBindings is scheduled.
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock. A setViewModel during the pass sets new bits
    // and leads to one more pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.kelin.mvvmlight.command.ReplyCommand viewModelLocationCommand = null;
    MapViewModel viewModel = mViewModel;

    // 0x3 is viewModel (0x1) plus all (0x2). With no view model, the command stays null and null
    // is still passed to clickCommand.
    if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.locationCommand
                viewModelLocationCommand = viewModel.locationCommand;
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingAdapter.clickCommand(this.ivLocation, viewModelLocationCommand);
    }
  }

  @NonNull
  public static FragMainMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMainMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragMainMapBinding) DataBindingUtil.inflate(inflater, R.layout.frag_main_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragMainMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMainMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.frag_main_map, null, false), bindingComponent);
  }

  @NonNull
  public static FragMainMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMainMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged "layout/frag_main_map_0" is accepted; other views throw a
    // RuntimeException.
    if (!"layout/frag_main_map_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragMainMapBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): all
    flag mapping end*/
}
