/*
 * Binds a ZhuanXianOrderBean to its order dialog by filling the order-type, reservation-address
 * and destination text views from the order. setOrder, or setVariable with id 77, stores the order
 * and registers it in observer slot 0. A new order or a field-id-0 notification sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings rewrites all three texts when either bit is pending.
 * The order's people count goes into the description along with type and pdFlag. btnTake, ivClose,
 * llDesc, tvDisTime and progressBar are exposed as fields but never written here.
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
import com.quaralix.eludriver.order.bean.ZhuanXianOrderBean;
import com.quaralix.eludriver.util.StringHelper;

public class TakeZhuanXianOrderDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 8 hold the id-only views, and slots 1 to 3 hold the bound texts; the array
        // size 9 in the constructor must stay above the highest slot.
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
    private ZhuanXianOrderBean order;
    /**
     * Replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TakeZhuanXianOrderDialogBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, index 0, which setOrder uses for the order.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnTake = (Button) bindings[7];
        this.ivClose = (ImageView) bindings[5];

        this.llDesc = (LinearLayout) bindings[4];


        this.root = (RelativeLayout) bindings[0];

        // The root and the three bound text views have their tags cleared after mapping; tvDisTime
        // and the other id-only views keep theirs.
        this.root.setTag(null);

        this.tvOrderType = (TextView) bindings[1];

        this.tvOrderType.setTag(null);

        this.tvReservationAddress = (TextView) bindings[2];

        this.tvReservationAddress.setTag(null);

        this.tvDestination = (TextView) bindings[3];

        this.tvDestination.setTag(null);

        this.progressBar = (ProgressBar) bindings[8];

        this.tvDisTime = (TextView) bindings[6];

        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the texts are written once even before
        // setOrder.
        invalidateAll();
    }

    public static TakeZhuanXianOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TakeZhuanXianOrderDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The attachToRoot variant inflates dialog_take_zhuanxian_order through DataBindingUtil.
        return (TakeZhuanXianOrderDialogBinding) DataBindingUtil.<TakeZhuanXianOrderDialogBinding>inflate(inflater, R.layout.dialog_take_zhuanxian_order, root, attachToRoot, bindingComponent);
    }

    public static TakeZhuanXianOrderDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TakeZhuanXianOrderDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated unattached with no parent, then checked by bind.
        return bind(inflater.inflate(R.layout.dialog_take_zhuanxian_order, null, false), bindingComponent);
    }

    public static TakeZhuanXianOrderDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TakeZhuanXianOrderDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must be this exact layout tag; anything else, including null, ends in
        // RuntimeException.
        if ("layout/dialog_take_zhuanxian_order_0".equals(view.getTag())) {
            return new TakeZhuanXianOrderDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 and 0x1 are the only bits, and the 0x3 mask in executeBindings covers both.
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
            // Only id 77 is accepted; a non-null value that is not a ZhuanXianOrderBean fails the
            // cast.
            case 77:
                setOrder((ZhuanXianOrderBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(ZhuanXianOrderBean order) {
        // Moves the slot-0 observer to the new order, so the previous order stops triggering
        // rebinds here.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding of variable 77; requestRebind then schedules the view
        // update.
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public ZhuanXianOrderBean getOrder() {
        return order;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is watched; other slots report no change.
                return onZhuanXianOrderFieldChanged((ZhuanXianOrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onZhuanXianOrderFieldChanged(ZhuanXianOrderBean ObservableField, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (field id 0) mark the binding dirty. Any other
            // property id returns false, so a change to, say, the destination alone is not shown
            // until setOrder or invalidateAll runs.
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
            // Take and clear the flags under the lock; later notifications set new bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String orderOrderTypeDescription = null;
        java.lang.String orderDestination = null;
        boolean orderPdFlag = false;
        java.lang.String orderReservationAddress = null;
        int orderPeople = 0;
        int orderType = 0;
        // A single read of the field keeps this pass consistent if setOrder runs meanwhile.
        ZhuanXianOrderBean order = this.order;



        // Both checks use 0x3, so every pending update recomputes all values.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null order, all reads are skipped: the texts stay null, and the
                    // description is built from 6, 0, false and 0.
                    if (order != null) {
                        // read order.destination
                        orderDestination = order.getDestination();
                        // read order.people
                        orderPeople = order.getPeople();
                        // read order.reservationAddress
                        orderReservationAddress = order.getReservationAddress();
                {
                            // read order.type
                            orderType = order.getType();
                    }                        // read order.pdFlag
                        orderPdFlag = order.isPdFlag();
                    }


                    // read StringHelper.getOrderTypeDescription(6, orderType, orderPdFlag, orderPeople)
                    orderOrderTypeDescription = StringHelper.getOrderTypeDescription(6, orderType, orderPdFlag, orderPeople);
            }
        }
        // All three texts are written together under the same 0x3 mask that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvOrderType, orderOrderTypeDescription);
            TextViewBindingAdapter.setText(this.tvReservationAddress, orderReservationAddress);
            TextViewBindingAdapter.setText(this.tvDestination, orderDestination);
        }
    }
}
