/*
 * Binds an OrderBean to the take-order dialog. setOrder, or setVariable with id 77, stores the
 * order, watches it in observer slot 0 and sets a dirty bit; executeBindings later copies order
 * values into five text views and two visibilities. Change notifications from the order arrive
 * through onFieldChange and onOrderFieldChanged, where each known property id sets its own bit in
 * mDirtyFlags, so a pass recomputes only the views whose masks contain those bits. Bit 0x400 from
 * invalidateAll and bit 0x1 for a new or wholly changed order are in every mask, so either one
 * refreshes everything.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.util.DateTimeHelper;
import com.quaralix.eludriver.util.StringHelper;

public class TakeOrderDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 to 10 are views found only by id. The bound text views use slots 1 to 6; they
        // are not listed here, and their tags are cleared in the constructor.
        sViewsWithIds.put(R.id.ll_desc, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.btn_take, 9);
        sViewsWithIds.put(R.id.pgb, 10);
    }

    public final Button btnTake;
    public final ImageView ivClose;
    public final LinearLayout llDesc;
    private final RelativeLayout root;
    private final TextView tvReservationType;
    private final TextView tvTime;
    private final TextView tvOrderType;
    private final TextView tvReservationAddress;
    private final TextView tvDestination;
    public final ProgressBar progressBar;
    public final TextView tvAddAmount;
    private OrderBean order;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x400.
     */
    private long mDirtyFlags = -1L;

    public TakeOrderDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, index 0, which setOrder fills with the order.
        super(bindingComponent, root, 1);
        // Size 11 covers slots 0 to 10; a slot added to sViewsWithIds above 10 would need this
        // raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnTake = (Button) bindings[9];
        this.ivClose = (ImageView) bindings[8];

        this.llDesc = (LinearLayout) bindings[7];


        this.root = (RelativeLayout) bindings[0];

        // The root and every bound text view get their tags cleared after mapping. btnTake,
        // ivClose, llDesc and progressBar, found by id, are left as they are.
        this.root.setTag(null);

        this.tvReservationType = (TextView) bindings[1];

        this.tvReservationType.setTag(null);

        this.tvTime = (TextView) bindings[2];

        this.tvTime.setTag(null);

        this.tvOrderType = (TextView) bindings[3];

        this.tvOrderType.setTag(null);

        this.tvReservationAddress = (TextView) bindings[5];

        this.tvReservationAddress.setTag(null);

        this.tvDestination = (TextView) bindings[6];

        this.tvDestination.setTag(null);

        this.progressBar = (ProgressBar) bindings[10];

        // tvAddAmount sits in slot 4, between tvOrderType and tvReservationAddress. Only its
        // visibility is bound, never its text.
        this.tvAddAmount = (TextView) bindings[4];

        this.tvAddAmount.setTag(null);

        setRootTag(root);
        // Schedules the first pass with bit 0x400, so every bound view is written once even before
        // an order is set.
        invalidateAll();
    }

    public static TakeOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TakeOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The attachToRoot variant goes through DataBindingUtil with the dialog_take_order layout.
        return (TakeOrderDialogBinding) DataBindingUtil.<TakeOrderDialogBinding>inflate(inflater, R.layout.dialog_take_order, root, attachToRoot, bindingComponent);
    }

    public static TakeOrderDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TakeOrderDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_take_order, null, false), bindingComponent);
    }

    public static TakeOrderDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TakeOrderDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of dialog_take_order carries this tag; any other view, or a null tag,
        // throws RuntimeException.
        if ("layout/dialog_take_order_0".equals(view.getTag())) {
            return new TakeOrderDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the invalidate-all bit. Every update mask in executeBindings includes it,
            // so the next pass rewrites every bound view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after any setOrder or handled
            // field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 77 is handled. A non-null value that is not an OrderBean throws
            // ClassCastException in the cast.
            case 77:
                setOrder((OrderBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(OrderBean order) {
        // Moves the observer in slot 0 from the previous order to this one, so later notifications
        // from the old object no longer reach onFieldChange.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            // 0x1 is in every mask, so a new order, or null, refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on the binding itself that variable 77 changed, separately from the view
        // update that requestRebind schedules.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public OrderBean getOrder() {
        return order;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched object; any other slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0:
                return onOrderFieldChanged((OrderBean) object, fieldId);
        }
        return false;
    }

    // Each observed property id of the order marks its own dirty bit
    private boolean onOrderFieldChanged(OrderBean ObservableField, int fieldId) {
        // Field id 0 marks the whole order changed and reuses bit 0x1. Ids not listed return
        // false, so no rebind is requested. For example, a change with id 3 sets 0x80; only the
        // 0x481 mask contains it, so the next pass updates just tvAddAmount's visibility.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 93: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 95: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 118: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Ids 126 and 127 both feed the time row: 0x2 drives setOutFlag through the 0x403
            // mask, and 0x4 drives the setouttime text through the 0x405 mask.
            case 126: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 127: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 132: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and zero under the lock. A notification that arrives while the views are
            // being written sets fresh bits, and the next pass picks them up instead of losing
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reservationTypeJavaLangObjectNullReservationTypeTvReservationTypeAndroidStringNow = null;
        java.lang.String orderOrderTypeDescription = null;
        int orderBigType = 0;
        java.lang.String orderDestination = null;
        boolean orderPdFlag = false;
        java.lang.String orderReservationAddress = null;
        java.lang.String timeMillis2RecentlyOrderSetouttime = null;
        int reservationTypeTvReservationTypeAndroidStringReservationReservationTypeTvReservationTypeAndroidStringNowOrderSetOutFlag1000OrderSetOutFlag2000 = 0;
        boolean orderSetOutFlag = false;
        int orderSmallType = 0;
        boolean orderAddAmountFlag = false;
        int orderPeople = 0;
        int tvAddAmountVisibilityOrderAddAmountFlag80000x10000 = 0;
        // Read once, so every value computed in this pass comes from the same order even if
        // setOrder runs meanwhile.
        OrderBean order = this.order;



        // 0x7ff spans bits 0x1 through 0x400, which covers every bit that setOrder,
        // onOrderFieldChanged and invalidateAll set. This first phase only computes values; the
        // writes follow below.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x479 = 0x400|0x40|0x20|0x10|0x8|0x1, the bits for field ids 95, 93, 132 and 13 plus
            // the two shared bits. All four reads feed one description, so a change in any of them
            // rebuilds it. With a null order the description is built from 0, 0, false and 0.
            if ((dirtyFlags & 0x479L) != 0) {

                    if (order != null) {
                        // read order.bigType
                        orderBigType = order.getBigType();
                        // read order.people
                        orderPeople = order.getPeople();
                        // read order.pdFlag
                        orderPdFlag = order.isPdFlag();
                        // read order.smallType
                        orderSmallType = order.getSmallType();
                    }


                    // read StringHelper.getOrderTypeDescription(orderBigType, orderSmallType, orderPdFlag, orderPeople)
                    orderOrderTypeDescription = StringHelper.getOrderTypeDescription(orderBigType, orderSmallType, orderPdFlag, orderPeople);
            }


            // 0x481 adds bit 0x80 from field id 3. A null order counts as false, which gives
            // View.GONE.
            if ((dirtyFlags & 0x481L) != 0) {


                    // read order.addAmountFlag
                    orderAddAmountFlag = order != null ? order.isAddAmountFlag() : false;

                if((dirtyFlags & 0x481L) != 0) {
                    if(orderAddAmountFlag) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read order.addAmountFlag ? View.VISIBLE : View.GONE
                    tvAddAmountVisibilityOrderAddAmountFlag80000x10000 = orderAddAmountFlag ? View.VISIBLE : View.GONE;
            }


            // 0x601 adds bit 0x200 from field id 32. With a null order, the destination stays null
            // and null goes to setText.
            if ((dirtyFlags & 0x601L) != 0) {


                    if (order != null) {
                        // read order.destination
                        orderDestination = order.getDestination();
                    }
            }


            // 0x405 adds bit 0x4 from field id 127. safeUnbox turns a null setouttime, or the null
            // passed when there is no order, into 0 before millis2Recently formats it.
            if ((dirtyFlags & 0x405L) != 0) {


                    // read DateTimeHelper.millis2Recently(safeUnbox(order.setouttime))
                    timeMillis2RecentlyOrderSetouttime = DateTimeHelper.millis2Recently(DynamicUtil.safeUnbox((order != null) ? order.getSetouttime() : null));
            }


            // 0x403 adds bit 0x2 from field id 126. setOutFlag picks both tvTime's visibility and
            // tvReservationType's label, so the two always change together. For example, true
            // gives VISIBLE with R.string.reservation, and false or a null order gives GONE with
            // R.string.now.
            if ((dirtyFlags & 0x403L) != 0) {


                    // read order.setOutFlag
                    orderSetOutFlag = order != null ? order.isSetOutFlag() : false;

                if((dirtyFlags & 0x403L) != 0) {
                    if(orderSetOutFlag) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read order.setOutFlag ? View.VISIBLE : View.GONE
                    reservationTypeTvReservationTypeAndroidStringReservationReservationTypeTvReservationTypeAndroidStringNowOrderSetOutFlag1000OrderSetOutFlag2000 = orderSetOutFlag ? View.VISIBLE : View.GONE;
                    // read order.setOutFlag ? tvReservationType.getResources().getString(R.string.reservation) : tvReservationType.getResources().getString(R.string.now)
                    reservationTypeJavaLangObjectNullReservationTypeTvReservationTypeAndroidStringNow = orderSetOutFlag ? tvReservationType.getResources().getString(R.string.reservation) : tvReservationType.getResources().getString(R.string.now);
            }


            // 0x501 adds bit 0x100 from field id 118; the address stays null without an order.
            if ((dirtyFlags & 0x501L) != 0) {


                    if (order != null) {
                        // read order.reservationAddress
                        orderReservationAddress = order.getReservationAddress();
                    }
            }
        }
        // Each write below uses the same mask as the block that computed its value, so no view
        // receives a value left at its default by a skipped block.
        if ((dirtyFlags & 0x403L) != 0) {

            TextViewBindingAdapter.setText(this.tvReservationType, reservationTypeJavaLangObjectNullReservationTypeTvReservationTypeAndroidStringNow);
            // tvTime's visibility follows setOutFlag here, while its text is written under the
            // 0x405 mask just below.
            this.tvTime.setVisibility(reservationTypeTvReservationTypeAndroidStringReservationReservationTypeTvReservationTypeAndroidStringNowOrderSetOutFlag1000OrderSetOutFlag2000);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.tvTime, timeMillis2RecentlyOrderSetouttime);
        }
        if ((dirtyFlags & 0x479L) != 0) {

            // Rewritten on any of the four type-related bits, even if only one input changed.
            TextViewBindingAdapter.setText(this.tvOrderType, orderOrderTypeDescription);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            TextViewBindingAdapter.setText(this.tvReservationAddress, orderReservationAddress);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.tvDestination, orderDestination);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // Only the visibility of tvAddAmount is driven by the order; the 0x481 mask limits
            // this write to changes of field id 3 or the shared bits.
            this.tvAddAmount.setVisibility(tvAddAmountVisibilityOrderAddAmountFlag80000x10000);
        }
    }
}
