/*
 * Keeps the views of the activity_traver_publish screen in step with a TraverPublishParams object
 * and a TraverPublishPresenter. setParams registers params as observed field 0, so each later
 * property change reaches onChangeParams, which sets one bit in mDirtyFlags. setViewModel sets bit
 * 0x2 and observes nothing. Each setter then requests a rebind, and executeBindings takes and
 * clears the collected bits and refreshes only the views whose mask overlaps them. Bit 0x400 comes
 * from invalidateAll and appears in every mask, so a full invalidation rewrites every bound view.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.TraverPublishParams;
import com.quaralix.eludriver.traver.publish.TraverPublishPresenter;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.ui.widget.animshopbutton.AnimShopButton;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityTraverPublishBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots 12 to 18 of the bindings array; these views are only exposed as public
   * fields and are never bound to data.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.abl, 12);
    sViewsWithIds.put(R.id.tab_layout, 13);
    sViewsWithIds.put(R.id.img_time, 14);
    sViewsWithIds.put(R.id.tv_time_center, 15);
    sViewsWithIds.put(R.id.img_seat, 16);
    sViewsWithIds.put(R.id.tv_seat, 17);
    sViewsWithIds.put(R.id.asb_seat, 18);
  }
  // views
  private final RelativeLayout rootLayout;
  /**
   * The private views here receive text or click commands in executeBindings; rootLayout above is
   * only held.
   */
  private final RelativeLayout destinationRow;
  private final TextView startCityText;
  private final TextView reservationText;
  private final RelativeLayout tripRow;
  private final TextView endCityText;
  private final TextView destinationText;
  private final TextView timeStartText;
  private final TextView timeEndText;
  /**
   * Of the public views, baoCheText, pinCheText and extraFeeText are also bound in
   * executeBindings; the rest come from the id map and are left to callers.
   */
  public final AppBarLayout appBarLayout;
  public final AnimShopButton seatButton;
  public final ImageView seatImage;
  public final ImageView timeImage;
  public final TabLayout tabLayout;
  public final TextView baoCheText;
  public final TextView pinCheText;
  public final TextView extraFeeText;
  public final TextView seatText;
  public final TextView timeCenterText;
  // variables
  private TraverPublishParams params;
  private TraverPublishPresenter viewModel;
  /**
   * Bits are 0x1 params replaced or wholly changed, 0x2 viewModel, 0x4 startCity, 0x8
   * reservationAddress, 0x10 endCity, 0x20 destination, 0x40 timeStart, 0x80 timeEnd, 0x100
   * pinCheAmount, 0x200 baoCheAmount and 0x400 full invalidation, always accessed under
   * synchronized(this); the initial -1 lasts only until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActivityTraverPublishBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 is the number of observed local fields; params takes slot 0, which setParams and
    // onFieldChange both rely on.
    super(bindingComponent, root, 1);
    // Slots 0 to 11 are views located by their binding tags, and 12 to 18 are the id-only views
    // from sViewsWithIds; 19 is the array length.
    final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
    this.appBarLayout = (AppBarLayout) bindings[12];
    this.seatButton = (AnimShopButton) bindings[18];
    this.seatImage = (ImageView) bindings[16];
    this.timeImage = (ImageView) bindings[14];
    this.rootLayout = (RelativeLayout) bindings[0];
    // Each tag-located view has its tag cleared once captured; the id-only views are left as they
    // are.
    this.rootLayout.setTag(null);
    this.destinationRow = (RelativeLayout) bindings[2];
    this.destinationRow.setTag(null);
    this.startCityText = (TextView) bindings[3];
    this.startCityText.setTag(null);
    this.reservationText = (TextView) bindings[4];
    this.reservationText.setTag(null);
    this.tripRow = (RelativeLayout) bindings[5];
    this.tripRow.setTag(null);
    this.endCityText = (TextView) bindings[6];
    this.endCityText.setTag(null);
    this.destinationText = (TextView) bindings[7];
    this.destinationText.setTag(null);
    this.timeStartText = (TextView) bindings[8];
    this.timeStartText.setTag(null);
    this.timeEndText = (TextView) bindings[9];
    this.timeEndText.setTag(null);
    this.tabLayout = (TabLayout) bindings[13];
    this.baoCheText = (TextView) bindings[11];
    this.baoCheText.setTag(null);
    this.pinCheText = (TextView) bindings[10];
    this.pinCheText.setTag(null);
    this.extraFeeText = (TextView) bindings[1];
    this.extraFeeText.setTag(null);
    this.seatText = (TextView) bindings[17];
    this.timeCenterText = (TextView) bindings[15];
    // Associates this binding with the root view.
    setRootTag(root);
    // Schedules a first full pass, so every view is written even if no variable is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, because 0x400 alone matches every mask in executeBindings and
        // makes older pending bits redundant.
        mDirtyFlags = 0x400L;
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
      case 88 : // params
        setParams((TraverPublishParams) variable);
        break;
      case 163 : // viewModel
        setViewModel((TraverPublishPresenter) variable);
        break;
      default:
        variableSet = false;
        break;
    }
    return variableSet;
  }

  public void setParams(TraverPublishParams params) {
    // Moves the property listener to this params object as observed field 0, so its later property
    // changes reach onFieldChange.
    updateRegistration(0, params);
    this.params = params;
    synchronized(this) {
      // 0x1 is part of every params mask, so all eight params-driven views refresh on the next
      // pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(88);
    super.requestRebind();
  }
  public TraverPublishParams getParams() {
    return this.params;
  }

  public void setViewModel(TraverPublishPresenter viewModel) {
    // The presenter is not observed, so only this setter or invalidateAll makes executeBindings
    // read its commands again.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  public TraverPublishPresenter getViewModel() {
    return this.viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, params, is observed; any other id is reported as no change.
    switch (localFieldId) {
      case 0 :
        return onChangeParams((TraverPublishParams) object, fieldId);
    }
    return false;
  }
  /**
   * Converts a params property id into its dirty bit and returns true so that a rebind follows;
   * unknown property ids return false. Example: id 41 sets 0x10, and among the per-view masks only
   * 0x411 contains it, so the next pass rewrites only endCityText.
   */
  private boolean onChangeParams(TraverPublishParams params, int fieldId) {
    switch (fieldId) {
      // Property id 0 means the whole object changed, so it reuses the 0x1 bit that setParams
      // sets.
      case 0: { // whole object
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 10: { // baoCheAmount
        synchronized(this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
      case 32: { // destination
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
      case 41: { // endCity
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
      case 99: { // pinCheAmount
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
      case 118: { // reservationAddress
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
      case 136: { // startCity
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
      case 146: { // timeEnd
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
      case 148: { // timeStart
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are taken and cleared under the lock, so changes that arrive during this pass set
    // fresh bits for a later pass and are not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    double paramsPinCheAmount = 0.0;
    double paramsBaoCheAmount = 0.0;
    boolean pinCheAmountIsZero = false;
    boolean baoCheAmountIsZero = false;
    int pinCheVisibility = 0;
    int baoCheVisibility = 0;
    SpannableString pinCheString = null;
    SpannableString baoCheString = null;
    // The rest of the pass reads only these two local snapshots of the fields.
    TraverPublishParams params = this.params;
    String startCity = null;
    String reservationAddress = null;
    String endCity = null;
    String destination = null;
    String timeStart = null;
    String timeEnd = null;
    TraverPublishPresenter viewModel = this.viewModel;
    ReplyCommand privateStartCityItem = null;
    ReplyCommand privateStartCity = null;
    ReplyCommand privateStartTime = null;
    ReplyCommand privateEndTime = null;
    ReplyCommand privateTimeStart = null;
    ReplyCommand privateTimeEnd = null;
    ReplyCommand privateSubmit = null;

    // 0x7fd is every bit except 0x2, so a change to the presenter alone skips all params reads.
    if ((dirtyFlags & 0x7fdL) != 0) {
        // 0x501 is invalidation, pinCheAmount or whole params.
        if ((dirtyFlags & 0x501L) != 0) {
            // read params.pinCheAmount
            paramsPinCheAmount = (params != null) ? params.getPinCheAmount() : 0.0;
            // An amount counts as zero only when it is exactly 0.0, including the 0.0 used for
            // null params. Example: 12.5 gives false, so the text is built from 12.5 and the view
            // stays VISIBLE (0); with null params the amount is 0.0 and the view is set to GONE
            // (8).
            pinCheAmountIsZero = (0.0) == (paramsPinCheAmount);
            pinCheString = StringHelper.getTraverAmountTwoLines(1, paramsPinCheAmount);
            if ((dirtyFlags & 0x501L) != 0) {
                if (pinCheAmountIsZero) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // hidden when the amount is zero
            pinCheVisibility = pinCheAmountIsZero ? 8 : 0;
        }
        // 0x601 is invalidation, baoCheAmount or whole params; the same zero rule then decides
        // visibility for baoCheText.
        if ((dirtyFlags & 0x601L) != 0) {
            // read params.baoCheAmount
            paramsBaoCheAmount = (params != null) ? params.getBaoCheAmount() : 0.0;
            baoCheString = StringHelper.getTraverAmountTwoLines(2, paramsBaoCheAmount);
            baoCheAmountIsZero = (0.0) == (paramsBaoCheAmount);
            if ((dirtyFlags & 0x601L) != 0) {
                if (baoCheAmountIsZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // hidden when the amount is zero
            baoCheVisibility = baoCheAmountIsZero ? 8 : 0;
        }
        // Each value below is read only when its own bit, 0x1 or 0x400 is set; with null params it
        // stays null and that null is what gets written to the view.
        if ((dirtyFlags & 0x441L) != 0) {
            // read params.timeStart
            timeStart = (params != null) ? params.getTimeStart() : null;
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // read params.destination
            destination = (params != null) ? params.getDestination() : null;
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // read params.timeEnd
            timeEnd = (params != null) ? params.getTimeEnd() : null;
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // read params.endCity
            endCity = (params != null) ? params.getEndCity() : null;
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // read params.startCity
            startCity = (params != null) ? params.getStartCity() : null;
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // read params.reservationAddress
            reservationAddress = (params != null) ? params.getReservationAddress() : null;
        }
    }
    // Commands are copied only from a non-null presenter; otherwise every local stays null and the
    // views below receive null commands.
    if ((dirtyFlags & 0x402L) != 0 && viewModel != null) {
            // Each local feeds the view below whose text it matches: start row (start city),
            // start address, end row (end city), end address, earliest and latest time.
            privateSubmit = viewModel.submitCommand;
            privateStartCityItem = viewModel.startCityCommand;
            privateStartCity = viewModel.startAddressCommand;
            privateStartTime = viewModel.endCityCommand;
            privateEndTime = viewModel.endAddressCommand;
            privateTimeEnd = viewModel.endTimeCommand;
            privateTimeStart = viewModel.startTimeCommand;
    }

    // Uses the same mask as the reads above, so click commands are reattached exactly when the
    // presenter changed or everything was invalidated.
    if ((dirtyFlags & 0x402L) != 0) {
        ViewBindingAdapter.clickCommand(this.destinationRow, privateStartCityItem);
        ViewBindingAdapter.clickCommand(this.reservationText, privateStartCity);
        ViewBindingAdapter.clickCommand(this.tripRow, privateStartTime);
        ViewBindingAdapter.clickCommand(this.destinationText, privateEndTime);
        ViewBindingAdapter.clickCommand(this.timeStartText, privateTimeStart);
        ViewBindingAdapter.clickCommand(this.timeEndText, privateTimeEnd);
        // extraFeeText receives the presenter's submitCommand.
        ViewBindingAdapter.clickCommand(this.extraFeeText, privateSubmit);
    }
    // Each setText uses the same mask as the read that produced its value, so a view is written
    // only in a pass that also read that value.
    if ((dirtyFlags & 0x405L) != 0) {
        TextViewBindingAdapter.setText(this.startCityText, startCity);
    }
    if ((dirtyFlags & 0x409L) != 0) {
        TextViewBindingAdapter.setText(this.reservationText, reservationAddress);
    }
    if ((dirtyFlags & 0x411L) != 0) {
        TextViewBindingAdapter.setText(this.endCityText, endCity);
    }
    if ((dirtyFlags & 0x421L) != 0) {
        TextViewBindingAdapter.setText(this.destinationText, destination);
    }
    if ((dirtyFlags & 0x441L) != 0) {
        TextViewBindingAdapter.setText(this.timeStartText, timeStart);
    }
    if ((dirtyFlags & 0x481L) != 0) {
        TextViewBindingAdapter.setText(this.timeEndText, timeEnd);
    }
    // Text and visibility are written together, so a hidden amount view still holds the latest
    // text.
    if ((dirtyFlags & 0x601L) != 0) {
        TextViewBindingAdapter.setText(this.baoCheText, baoCheString);
        this.baoCheText.setVisibility(baoCheVisibility);
    }
    if ((dirtyFlags & 0x501L) != 0) {
        TextViewBindingAdapter.setText(this.pinCheText, pinCheString);
        this.pinCheText.setVisibility(pinCheVisibility);
    }
  }
  /**
   * Uses the default DataBindingComponent; attachToParent decides whether the inflated root is
   * added to viewGroup.
   */
  public static ActivityTraverPublishBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTraverPublishBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent,
      DataBindingComponent bindingComponent) {
    return (ActivityTraverPublishBinding)DataBindingUtil.inflate(inflater, R.layout.activity_traver_publish, viewGroup, attachToParent, bindingComponent);
  }
  public static ActivityTraverPublishBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTraverPublishBinding inflate(LayoutInflater inflater,
      DataBindingComponent bindingComponent) {
    // Inflates without a parent, then hands the root to bind for the tag check.
    return bind(inflater.inflate(com.quaralix.eludriver.R.layout.activity_traver_publish, null, false), bindingComponent);
  }
  public static ActivityTraverPublishBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTraverPublishBinding bind(View view,
      DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag; a view from any other layout is rejected here before
    // the constructor casts the mapped views.
    if (!"layout/activity_traver_publish_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTraverPublishBinding(bindingComponent, view);
  }
}
