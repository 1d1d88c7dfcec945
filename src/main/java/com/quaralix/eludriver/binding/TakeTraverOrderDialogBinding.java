/*
 * Binds a TraverOrderBean to the travel-order dialog by filling the order-type,
 * reservation-address and destination text views from the order. setOrder, or setVariable with id
 * 77, stores the order and watches it in observer slot 0. A new order or a whole-object change
 * (field id 0) sets bit 0x1, invalidateAll sets 0x2, and executeBindings rewrites all three texts
 * whenever either bit is pending. btnTake, ivClose, llDesc, tvDisTime and progressBar are mapped
 * and exposed as fields but never written here.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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
import com.quaralix.eludriver.order.bean.TraverOrderBean;
import com.quaralix.eludriver.util.StringHelper;

public class TakeTraverOrderDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 8 are views found only by id; the three bound text views take slots 1 to 3.
        sViewsWithIds.put(R.id.ll_desc, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.tv_dis_time, 6);
        sViewsWithIds.put(R.id.btn_take, 7);
        sViewsWithIds.put(R.id.pgb, 8);
    }

    public final Button btnTake;
    public final ImageView ivClose;
    public final LinearLayout llDesc;
    private final RelativeLayout root;
    private final TextView tvOrderType;
    private final TextView tvReservationAddress;
    private final TextView tvDestination;
    public final ProgressBar progressBar;
    public final TextView tvDisTime;
    private TraverOrderBean order;
    /**
     * The all-ones start is replaced by 0x2 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TakeTraverOrderDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, index 0, for the order that setOrder registers.
        super(bindingComponent, root, 1);
        // Size 9 covers slots 0 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTake = (Button) bindings[7];
        this.ivClose = (ImageView) bindings[5];

        this.llDesc = (LinearLayout) bindings[4];


        this.root = (RelativeLayout) bindings[0];

        this.root.setTag(null);

        this.tvOrderType = (TextView) bindings[1];

        this.tvOrderType.setTag(null);

        this.tvReservationAddress = (TextView) bindings[2];

        this.tvReservationAddress.setTag(null);

        this.tvDestination = (TextView) bindings[3];

        this.tvDestination.setTag(null);

        this.progressBar = (ProgressBar) bindings[8];

        // tvDisTime is mapped by id and keeps its tag, unlike the three bound text views.
        this.tvDisTime = (TextView) bindings[6];

        setRootTag(root);
        invalidateAll();
    }

    public static TakeTraverOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TakeTraverOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The attachToRoot variant inflates dialog_take_traver_order through DataBindingUtil.
        return (TakeTraverOrderDialogBinding) DataBindingUtil.<TakeTraverOrderDialogBinding>inflate(inflater, R.layout.dialog_take_traver_order, root, attachToRoot, bindingComponent);
    }

    public static TakeTraverOrderDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TakeTraverOrderDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind's tag check.
        return bind(inflater.inflate(R.layout.dialog_take_traver_order, null, false), bindingComponent);
    }

    public static TakeTraverOrderDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TakeTraverOrderDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of dialog_take_traver_order matches; a null or foreign tag throws.
        if ("layout/dialog_take_traver_order_0".equals(view.getTag())) {
            return new TakeTraverOrderDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only two bits exist here, 0x1 and 0x2, so the 0x3 mask in executeBindings sees any
            // pending update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // A non-null value of another type fails the TraverOrderBean cast with
            // ClassCastException.
            case 77:
                setOrder((TraverOrderBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(TraverOrderBean order) {
        // Switches slot 0 from the previous order to this one, so only the current order's
        // notifications arrive.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs listeners on the binding that variable 77 changed; the view update itself waits
        // for the scheduled pass.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public TraverOrderBean getOrder() {
        return order;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only watched object; other slots return false.
                return onTraverOrderFieldChanged((TraverOrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onTraverOrderFieldChanged(TraverOrderBean ObservableField, int fieldId) {
        switch (fieldId) {
            // Only field id 0 is handled. A notification for a single property returns false and
            // leaves the texts unchanged until setOrder, invalidateAll or a whole-object
            // notification arrives.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a change during the writes sets a bit that the
            // next pass handles.
            mDirtyFlags = 0;
        }
        java.lang.String orderDestination = null;
        java.lang.String orderOrderTypeDescription = null;
        java.lang.String orderReservationAddress = null;
        int orderType = 0;
        boolean orderPdFlag = false;
        TraverOrderBean order = this.order;



        // Both checks use 0x3, so any pending bit recomputes everything. With a null order, the
        // texts are null and the description is built from 5, 0, false and 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                    if (order != null) {
                        // read order.destination
                        orderDestination = order.getDestination();
                        // read order.reservationAddress
                        orderReservationAddress = order.getReservationAddress();
                {
                            // read order.type
                            orderType = order.getType();
                    }                        // read order.pdFlag
                        // pdFlag is read after type and passed with it to the description helper.
                        orderPdFlag = order.isPdFlag();
                    }


                    // read StringHelper.getOrderTypeDescription(5, orderType, orderPdFlag, 0)
                    orderOrderTypeDescription = StringHelper.getOrderTypeDescription(5, orderType, orderPdFlag, 0);
            }
        }
        // The same 0x3 mask guards the writes, so the three texts are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrderType, orderOrderTypeDescription);
            TextViewBindingAdapter.setText(this.tvReservationAddress, orderReservationAddress);
            TextViewBindingAdapter.setText(this.tvDestination, orderDestination);
        }
    }
}
