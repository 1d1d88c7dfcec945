/*
 * Attaches three click commands from a TuijianViewModel to views of the activity_tuijian layout.
 * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, and each one requests a rebind.
 * executeBindings then reattaches all three commands, passing null ones when no view model is set.
 * Nothing is observed, so the commands are read again only after one of these two calls.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menu.tuijian.TuijianViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityTuijianBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps ly_content and tv_tip_bottom to slots 4 and 5; both are exposed as public fields and
   * bound to nothing.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ly_content, 4);
    sViewsWithIds.put(R.id.tv_tip_bottom, 5);
  }
  // views
  private final RelativeLayout rootLayout;
  public final Button confirmButton;
  public final LinearLayout contentLayout;
  public final LinearLayout recommendLayout;
  public final TextView tipBottomText;
  public final TextView actionText;
  // variables
  private TuijianViewModel viewModel;
  /**
   * Bits are 0x1 for viewModel set and 0x2 for full invalidation; the initial -1 lasts only until
   * the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityTuijianBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields: the view model is held as a plain reference, so onFieldChange never
    // sees anything.
    super(bindingComponent, root, 0);
    // Slots 0 to 3 are tag-located views whose tags are cleared below; slots 4 and 5 come from the
    // id map.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.confirmButton = (Button) bindings[2];
    this.confirmButton.setTag(null);
    this.contentLayout = (LinearLayout) bindings[4];
    this.recommendLayout = (LinearLayout) bindings[1];
    this.recommendLayout.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tipBottomText = (TextView) bindings[5];
    this.actionText = (TextView) bindings[3];
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because 0x2 alone triggers the single mask in
        // executeBindings.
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
        setViewModel((TuijianViewModel) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setViewModel(TuijianViewModel viewModel) {
    // Stored without observation, so changes inside the view model after this call do not rebind.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public TuijianViewModel getViewModel() {
    return this.viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no property change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are read and cleared under the lock, so a later setViewModel sets fresh bits for
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReplyCommand viewModelTodo = null;
    TuijianViewModel viewModel = this.viewModel;
    ReplyCommand viewModelUrl = null;
    ReplyCommand viewModelOnConfirm = null;

    // With a null view model all three locals stay null, and the views below receive null
    // commands.
    if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {

            // read viewModel.todoCommand
            viewModelTodo = viewModel.todoCommand;
            // read viewModel.urlCommand
            viewModelUrl = viewModel.urlCommand;
            // read viewModel.confirmCommand
            viewModelOnConfirm = viewModel.confirmCommand;
    }

    // Both bits lead to the same work, so all three views are reattached together.
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapter.clickCommand(this.confirmButton, viewModelOnConfirm);
        ViewBindingAdapter.clickCommand(this.recommendLayout, viewModelUrl);
        ViewBindingAdapter.clickCommand(this.actionText, viewModelTodo);
    }
  }
  public static ActivityTuijianBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTuijianBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent,
      DataBindingComponent bindingComponent) {
    return (ActivityTuijianBinding)DataBindingUtil.inflate(inflater, R.layout.activity_tuijian, viewGroup, attachToParent, bindingComponent);
  }
  public static ActivityTuijianBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTuijianBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates without a parent, then hands the root to bind for the tag check.
    return bind(inflater.inflate(com.quaralix.eludriver.R.layout.activity_tuijian, null, false), bindingComponent);
  }
  public static ActivityTuijianBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTuijianBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // Rejects a root from any other layout before the constructor casts the mapped views.
    if (!"layout/activity_tuijian_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTuijianBinding(bindingComponent, view);
  }
}
