/*
 * Binds three separate sources to an expandable fee panel: a ShowWidgetBean decides whether the
 * panel is shown, an OrderAmount gives the total, and a CalDisEntity gives the wait time and the
 * distance. Each setter registers its object under its own local field id (0, 1 or 2). Property
 * changes therefore come back through onFieldChange to the matching handler, which sets one dirty
 * bit and requests a rebind. executeBindings snapshots and clears those bits, recomputes only the
 * strings whose masks are hit and writes them to the four views. Static inflate and bind methods
 * build instances and check the root view's tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.db.entity.CalDisEntity;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;
import com.zalnonix.ui.widget.expandlayout.ExpandableLayout;

public class IncludeOrderFeeBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones, but the constructor's invalidateAll immediately replaces it with 0x80.
     */
    private long dirtyFlags = -1L;
    public final ExpandableLayout expandableRoot;
    private final TextView totalAmountText;
    private final TextView waitTimeText;
    private final TextView distanceText;
    private ShowWidgetBean showWidget;
    private OrderAmount orderAmount;
    private CalDisEntity disAndWT;

    public IncludeOrderFeeBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots, matching the local field ids 0 to 2 used by the three
        // setters.
        super(bindingComponent, root, 3);
        // Looks up four tagged views: index 0 is the root ExpandableLayout and indexes 1 to 3 are
        // the text views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.expandableRoot = (ExpandableLayout) bindings[0];
        this.expandableRoot.setTag(null);
        this.totalAmountText = (TextView) bindings[1];
        this.totalAmountText.setTag(null);
        this.waitTimeText = (TextView) bindings[2];
        this.waitTimeText.setTag(null);
        this.distanceText = (TextView) bindings[3];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every view mask (0x89, 0x92, 0xa4, 0xc4), so this one bit forces all four
            // views to refresh.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id: 36, 131 and 78 go through their setters, and any other id
        // returns false and is ignored.
        boolean variableSet = true;
        switch (variableId) {
            case 36:
                setDisAndWT((CalDisEntity)variable);
                break;
            case 131:
                setShowWidget((ShowWidgetBean) variable);
                break;
            case 78:
                setOrderAmount((OrderAmount) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setShowWidget(ShowWidgetBean showWidget) {
        // Moves the listener to the new object under local id 0, so later changes on it reach
        // onShowWidgetChange.
        updateRegistration(0, showWidget);

        this.showWidget = showWidget;
        synchronized (this) {
            // 0x1 is only in mask 0x89, so replacing this object refreshes just the panel
            // visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    public ShowWidgetBean getShowWidget() {
        return showWidget;
    }

    public void setOrderAmount(OrderAmount orderAmount) {
        updateRegistration(1, orderAmount);

        this.orderAmount = orderAmount;
        synchronized (this) {
            // 0x2 is only in mask 0x92, so a new OrderAmount rewrites only the total text.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    public OrderAmount getOrderAmount() {
        return orderAmount;
    }

    public void setDisAndWT(CalDisEntity disAndWT) {
        updateRegistration(2, disAndWT);

        this.disAndWT = disAndWT;
        synchronized (this) {
            // 0x4 is in both 0xa4 and 0xc4, so replacing this entity refreshes the wait time and
            // the distance together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public CalDisEntity getDisAndWT() {
        return disAndWT;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id shows which of the three registered objects fired, and each handler maps
        // that object's field ids to bits.
        switch (localFieldId) {
            case 0:
                return onShowWidgetChange((ShowWidgetBean) object, fieldId);
            case 1:
                return onOrderAmountChange((OrderAmount) object, fieldId);
            case 2:
                return onCalDisChange((CalDisEntity) object, fieldId);
        }
        return false;
    }

    private boolean onShowWidgetChange(ShowWidgetBean ShowWidget, int fieldId) {
        // Field 0 means the whole object changed and matches the setter's bit. Field 130 sets 0x8,
        // which only the visibility mask holds. Other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 130: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onOrderAmountChange(OrderAmount OrderAmount, int fieldId) {
        // Field 152 sets 0x10, which only the total-amount mask 0x92 holds.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 152: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCalDisChange(CalDisEntity CalDis, int fieldId) {
        // Field 166 sets 0x20 for the wait time (mask 0xa4) and field 34 sets 0x40 for the
        // distance (mask 0xc4), so each property refreshes only its own text, while field 0
        // refreshes both.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 166: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 34: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so changes arriving during the pass set new bits for a
        // later pass rather than being erased.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The three sources are read once into locals, so the whole pass works from one set of
        // objects.
        com.quaralix.eludriver.order.bean.ShowWidgetBean showWidget = this.showWidget;
        com.quaralix.eludriver.order.bean.OrderAmount orderAmount = this.orderAmount;
        com.quaralix.eludriver.db.entity.CalDisEntity disAndWT = this.disAndWT;
        boolean showWidgetShowOrderFee = false;
        java.lang.String stringValueOfOrderAmountTotalAmount = null;
        int showWidgetShowOrderFeeIntVISIBLEIntGONE = 0;
        java.lang.String stringValueOfDisAndWTDis = null;
        double orderAmountTotalAmount = 0;
        java.lang.String stringValueOfDisAndWTWT = null;
        long disAndWTWT = 0;
        float disAndWTDis = 0f;

        // 0xff is the union of every bit the setters, handlers and invalidateAll can set; with
        // none set, nothing is computed.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                if (showWidget != null) {

                    // A null ShowWidgetBean keeps the default false, so the panel is GONE until a
                    // bean asks for the fee to be shown.
                    showWidgetShowOrderFee = showWidget.isShowOrderFee();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (showWidgetShowOrderFee) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }


                showWidgetShowOrderFeeIntVISIBLEIntGONE = showWidgetShowOrderFee ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x92L) != 0) {


                if (orderAmount != null) {

                    orderAmountTotalAmount = orderAmount.getTotalAmount();
                }

                // A null OrderAmount gives 0.0. String.valueOf on a double keeps a decimal part,
                // so an amount of 30 shows as "30.0" and 12.5 shows as "12.5".
                stringValueOfOrderAmountTotalAmount = String.valueOf(orderAmountTotalAmount);
            }
            if ((dirtyFlags & 0xa4L) != 0) {


                if (disAndWT != null) {

                    disAndWTWT = disAndWT.getWT();
                }


                // WT is a long, so a missing entity shows "0" and a value of 45 shows "45", with
                // no unit added.
                stringValueOfDisAndWTWT = String.valueOf(disAndWTWT);
            }
            if ((dirtyFlags & 0xc4L) != 0) {


                if (disAndWT != null) {

                    disAndWTDis = disAndWT.getDis();
                }


                // The raw distance goes through MapUtils.getKiloLength before it becomes text;
                // without an entity the input is 0f.
                stringValueOfDisAndWTDis = String.valueOf(com.quaralix.eludriver.main.map.MapUtils.getKiloLength(disAndWTDis));
            }
        }


        // Each write uses the same mask as the computation that fed it, so a view is only written
        // in a pass that computed its value.
        if ((dirtyFlags & 0x89L) != 0) {

            // Shows or hides the whole expandable panel, not just its texts.
            this.expandableRoot.setVisibility(showWidgetShowOrderFeeIntVISIBLEIntGONE);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.totalAmountText, stringValueOfOrderAmountTotalAmount);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            TextViewBindingAdapter.setText(this.waitTimeText, stringValueOfDisAndWTWT);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.distanceText, stringValueOfDisAndWTDis);
        }
    }


    public static IncludeOrderFeeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static IncludeOrderFeeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates include_order_fee, attaches it to root when asked, and returns
        // its binding cast to this class.
        return (IncludeOrderFeeBinding)
                DataBindingUtil.inflate(inflater, R.layout.include_order_fee, root, attachToRoot, bindingComponent);
    }

    public static IncludeOrderFeeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOrderFeeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.include_order_fee, null, false), bindingComponent);
    }

    public static IncludeOrderFeeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOrderFeeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or belongs to another layout makes this throw, with the tag in
        // the message.
        if (!"layout/include_order_fee_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderFeeBinding(bindingComponent, view);
    }
}
