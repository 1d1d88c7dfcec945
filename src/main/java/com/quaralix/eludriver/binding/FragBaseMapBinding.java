/*
 * Holds the base map fragment layout, which has no variables and no expressions. The constructor
 * only resolves four views by index: the coordinator root, a content container, a TextureMapView
 * and a location icon. The dirty-flag and rebind cycle is kept so the class behaves like any other
 * binding, but setVariable accepts nothing and executeBindings only clears the flags.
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

public class FragBaseMapBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices 1 to 3 come from view IDs. Index 0 is the root, the only tagged view, which is why
    // only clRoot has its tag cleared.
    sViewsWithIds.put(R.id.rl_content, 1);
    sViewsWithIds.put(R.id.mapView, 2);
    sViewsWithIds.put(R.id.iv_loc, 3);
  }
  // views
  @NonNull
  public final android.widget.ImageView ivLoc;
  @NonNull
  public final com.amap.api.maps.TextureMapView mapView;
  @NonNull
  private final android.support.design.widget.CoordinatorLayout clRoot;
  @NonNull
  public final android.widget.RelativeLayout rlContent;

  public FragBaseMapBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Four slots, 0 to 3, matching the casts below. A view type at an index that differs from its
    // cast throws ClassCastException.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.ivLoc = (android.widget.ImageView) bindings[3];
    this.mapView = (com.amap.api.maps.TextureMapView) bindings[2];
    this.clRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
    this.clRoot.setTag(null);
    this.rlContent = (android.widget.RelativeLayout) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Apart from the initial all-ones value, this is the only way the
        // flags become nonzero.
        mDirtyFlags = 0x1L;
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
    // The layout declares no variables, so every id is reported as not set. This includes 163,
    // which the other bindings take as their view model.
    boolean variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the whole job here. Without it, hasPendingBindings would keep
    // returning true.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragBaseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBaseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragBaseMapBinding) DataBindingUtil.inflate(inflater, R.layout.frag_base_map, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBaseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.frag_base_map, null, false), bindingComponent);
  }

  @NonNull
  public static FragBaseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragBaseMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a view tagged "layout/frag_base_map_0" is accepted; any other view throws a
    // RuntimeException.
    if (!"layout/frag_base_map_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragBaseMapBinding(bindingComponent, view);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): all
    flag mapping end*/
}
