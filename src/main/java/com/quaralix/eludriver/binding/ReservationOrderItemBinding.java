/*
 * Binds a ReservationOrderBean to a card item with order number, set-out time, from and to rows,
 * each hidden when its bean value is null. Three rows put a string resource prefix before the bean
 * value; the order number is shown bare. Unlike the other items, only the bean as a whole is
 * observed, so a new bean or a whole-bean notification rewrites all four rows together.
 * executeBindings takes and clears mDirtyFlags, reads all four values, builds texts and
 * visibilities, then applies them. The static inflate and bind methods create the binding from the
 * item_reservation_order layout after checking its root tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.bean.ReservationOrderBean;

public class ReservationOrderItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; sViewsWithIds is null and all five slots come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardRoot;
    private final TextView tvOrderNo;
    private final TextView tvSetOutTime;
    private final TextView tvFrom;
    private final TextView tvTo;
    private ReservationOrderBean bean;
    /**
     * Only two bits are used: 0x1 for the bean and 0x2 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ReservationOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Five slots: the card root and the four text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvOrderNo = (TextView) bindings[1];
        this.tvOrderNo.setTag(null);
        this.tvSetOutTime = (TextView) bindings[2];
        this.tvSetOutTime.setTag(null);
        this.tvFrom = (TextView) bindings[3];
        this.tvFrom.setTag(null);
        this.tvTo = (TextView) bindings[4];
        this.tvTo.setTag(null);
        setRootTag(root);
        // Makes the first pass run, which hides all four rows while no bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies within the mask 0x3 that guards every update in executeBindings.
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
            // bean
            case 12:
                setBean((ReservationOrderBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(ReservationOrderBean bean) {
        // Registers the listener on the new bean as local field 0, the id onFieldChange handles.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public ReservationOrderBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0, the registered bean, is the only observed object.
        switch (localFieldId) {
            case 0:
                return onChangeBean((ReservationOrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ReservationOrderBean Bean, int fieldId) {
        // Only the whole-bean id 0 marks the item dirty; every other field id returns false and
        // sets no bit.
        switch (fieldId) {
            // whole bean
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
            // Copying and clearing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tvToVisibility = 0;
        java.lang.String fromText = null;
        java.lang.String setOutTimeText = null;
        int tvFromVisibility = 0;
        java.lang.String toText = null;
        java.lang.String beanOrderNo = null;
        int tvSetOutTimeVisibility = 0;
        int tvOrderNoVisibility = 0;
        com.quaralix.eludriver.order.bean.ReservationOrderBean bean = this.bean;

        // Both bits fall within 0x3, so this block runs for a new bean, a whole-bean notification
        // or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String beanSetouttime;
            java.lang.String beanDestination;
            java.lang.String beanReservationAddress;
            // A null bean sends every value down the null path, which hides all four rows.
            if (bean != null) {
                // read bean.destination
                beanDestination = bean.getDestination();
                // read bean.setouttime
                beanSetouttime = bean.getSetouttime();
                // read bean.orderNo
                beanOrderNo = bean.getOrderNo();
                // read bean.reservation_address
                beanReservationAddress = bean.getReservation_address();
            } else {
                beanOrderNo = null;
                beanSetouttime = null;
                beanDestination = null;
                beanReservationAddress = null;
            }
            boolean beanDestinationIsNull = beanDestination == null;
            // String concatenation turns a null value into the text "null" after the prefix, but
            // the row holding it is then set to GONE, so that text is not displayed.
            toText = tvTo.getResources().getString(R.string.to) + beanDestination;
            setOutTimeText = tvSetOutTime.getResources().getString(R.string.tip_reservation_setOutTime) + beanSetouttime;
            boolean beanSetouttimeIsNull = beanSetouttime == null;
            boolean beanOrderNoIsNull = beanOrderNo == null;
            fromText = tvFrom.getResources().getString(R.string.from) + beanReservationAddress;
            boolean beanReservationAddressIsNull = beanReservationAddress == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanDestinationIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanSetouttimeIsNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanOrderNoIsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanReservationAddressIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // a missing value hides its row
            tvToVisibility = beanDestinationIsNull ? View.GONE : View.VISIBLE;
            // Only null hides a row; an empty string counts as present, leaving a visible row with
            // just its prefix.
            tvSetOutTimeVisibility = beanSetouttimeIsNull ? View.GONE : View.VISIBLE;
            tvFromVisibility = beanReservationAddressIsNull ? View.GONE : View.VISIBLE;
            // The order number row shows the raw value with no prefix and is hidden the same way
            // when null.
            tvOrderNoVisibility = beanOrderNoIsNull ? View.GONE : View.VISIBLE;
        }
        // Each row's text and visibility are applied in the same pass, so both come from the same
        // bean.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderNo, beanOrderNo);
            this.tvOrderNo.setVisibility(tvOrderNoVisibility);
            TextViewBindingAdapter.setText(this.tvSetOutTime, setOutTimeText);
            this.tvSetOutTime.setVisibility(tvSetOutTimeVisibility);
            TextViewBindingAdapter.setText(this.tvFrom, fromText);
            this.tvFrom.setVisibility(tvFromVisibility);
            TextViewBindingAdapter.setText(this.tvTo, toText);
            this.tvTo.setVisibility(tvToVisibility);
        }
    }

    public static ReservationOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReservationOrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_reservation_order into the given parent and casts the binding that
        // DataBindingUtil returns for it.
        return (ReservationOrderItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_reservation_order, root, attachToRoot, bindingComponent);
    }

    public static ReservationOrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReservationOrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_reservation_order, null, false), bindingComponent);
    }

    public static ReservationOrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReservationOrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_reservation_order root is accepted; any other tag, or
        // none, throws a RuntimeException.
        if (!"layout/item_reservation_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReservationOrderItemBinding(bindingComponent, view);
    }
}
