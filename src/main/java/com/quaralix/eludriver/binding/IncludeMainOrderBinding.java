/*
 * Binds an OrderBean to a small order summary layout: a type label, a reservation-address row and
 * a destination row, where each row is hidden when its string is null. Setting the bean registers
 * this binding as a listener on it. Later property changes arrive through onFieldChange,
 * onBeanChange turns them into dirty bits, and a rebind is requested. executeBindings then takes
 * and clears those bits under the lock and updates only the views whose masks they touch. The
 * static inflate and bind methods create instances, and bind rejects any view whose tag is not
 * this layout's tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.util.StringHelper;

public class IncludeMainOrderBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with
     * 0x10, the bit that every update mask in executeBindings contains.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    private final TextView bigTypeText;
    private final LinearLayout reservationLayout;
    private final TextView reservationText;
    private final LinearLayout destinationLayout;
    private final TextView destinationText;
    private OrderBean orderBean;

    public IncludeMainOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observable slot, the local field id 0 that setBean
        // registers the bean under.
        super(bindingComponent, root, 1);
        // Collects the six tagged views into an array indexed by tag number. No included layouts
        // or id-only views are looked up, since both tables are null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tagged view has its lookup tag cleared once it has been found.
        this.rootLayout.setTag(null);
        this.bigTypeText = (TextView) bindings[1];
        this.bigTypeText.setTag(null);
        this.reservationLayout = (LinearLayout) bindings[2];
        this.reservationLayout.setTag(null);
        this.reservationText = (TextView) bindings[3];
        this.reservationText.setTag(null);
        this.destinationLayout = (LinearLayout) bindings[4];
        this.destinationLayout.setTag(null);
        this.destinationText = (TextView) bindings[5];
        this.destinationText.setTag(null);
        setRootTag(root);
        // Forces a first pass before any bean is set, so each row starts GONE with null text and
        // the type text comes from StringHelper for type 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone is enough: each view mask (0x13, 0x15,
            // 0x19) includes it.
            dirtyFlags = 16;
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
        boolean variableSet = true;
        switch (variableId) {
            case 12:
                setBean((OrderBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(OrderBean Bean) {
        // Moves the change listener from any earlier bean to this one under local field id 0, so
        // its property changes come back through onFieldChange.
        updateRegistration(0, Bean);

        this.orderBean = Bean;
        synchronized (this) {
            // Bit 0x1 is in all three view masks, so replacing the bean refreshes every view on
            // the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // Only schedules executeBindings; the views stay unchanged until that pass runs.
        super.requestRebind();
    }

    public OrderBean getBean() {
        return orderBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is ever registered, so any other id returns false.
        switch (localFieldId) {
            case 0:
                return onBeanChange((OrderBean) object, fieldId);
        }
        return false;
    }

    // Maps a changed property of the bean to its dirty bit
    private boolean onBeanChange(OrderBean Bean, int fieldId) {
        // Field 0 means the whole bean changed and sets 0x1, which is in every mask. Field 13 sets
        // 0x2, which only the type mask 0x13 holds. Field 118 sets 0x4 for the reservation row
        // (0x15), and field 32 sets 0x8 for the destination row (0x19). Any other field id returns
        // false, so no rebind is requested.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 118: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the shared flags in one locked step, so a change made while views are
        // being written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String beanDestinationJavaLangStringNull = null;
        int beanDestinationJavaLangStringNullIntVISIBLEIntGONE = 0;
        java.lang.String beanReservationAddressJavaLangStringNull = null;
        boolean beanDestinationJavaLangStringNullFalse = false;
        int beanReservationAddressJavaLangStringNullIntVISIBLEIntGONE = 0;
        int beanBigType = 0;
        boolean beanReservationAddressJavaLangStringNullFalse = false;
        com.quaralix.eludriver.main.bean.OrderBean Bean = orderBean;
        java.lang.String stringConvertNum2TextForBigTypeBeanBigType = null;
        // 0x1f is the union of the bean bit, the three property bits and the full-rebind bit; with
        // none of them set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // Example: a bean whose destination is "Airport" gives VISIBLE with that text,
                // while a null bean or a null destination gives GONE and null text.
                beanDestinationJavaLangStringNull = ((Bean) != (null)) ? Bean.getDestination() : null;
                beanDestinationJavaLangStringNullFalse = (beanDestinationJavaLangStringNull) == (null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (beanDestinationJavaLangStringNullFalse) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // a missing destination collapses the row
                beanDestinationJavaLangStringNullIntVISIBLEIntGONE = beanDestinationJavaLangStringNullFalse ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                beanReservationAddressJavaLangStringNull = ((Bean) != (null)) ? Bean.getReservationAddress() : null;
                beanReservationAddressJavaLangStringNullFalse = (beanReservationAddressJavaLangStringNull) == (null);
                if ((dirtyFlags & 0x15L) != 0) {
                    if (beanReservationAddressJavaLangStringNullFalse) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // As with the destination, a null reservation address leaves the row GONE and
                // sets null text. A null bean counts as a null address.
                beanReservationAddressJavaLangStringNullIntVISIBLEIntGONE = beanReservationAddressJavaLangStringNullFalse ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // A null bean maps to type 0, which is still passed to StringHelper, so the type
                // text is set from its result even without a bean.
                beanBigType = (Bean != null) ? Bean.getBigType() : 0;
                stringConvertNum2TextForBigTypeBeanBigType = StringHelper.convertNum2TextForBigType(beanBigType);
            }
        }
        // Views are written only after all values are computed, each under its own mask; for
        // example, a field-13 change (bit 0x2) rewrites just the type text.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.bigTypeText, stringConvertNum2TextForBigTypeBeanBigType);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Visibility and text are written together, so a hidden row also has its old text
            // replaced by null.
            this.reservationLayout.setVisibility(beanReservationAddressJavaLangStringNullIntVISIBLEIntGONE);
            TextViewBindingAdapter.setText(this.reservationText, beanReservationAddressJavaLangStringNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.destinationLayout.setVisibility(beanDestinationJavaLangStringNullIntVISIBLEIntGONE);
            TextViewBindingAdapter.setText(this.destinationText, beanDestinationJavaLangStringNull);
        }
    }


    public static IncludeMainOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static IncludeMainOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates include_main_order, attaches it to root when asked, and returns
        // its binding cast to this class.
        return (IncludeMainOrderBinding)
                DataBindingUtil.inflate(inflater, R.layout.include_main_order, root, attachToRoot, bindingComponent);
    }

    public static IncludeMainOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeMainOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly through the tag check in bind.
        return bind(inflater.inflate(R.layout.include_main_order, null, false), bindingComponent);
    }

    public static IncludeMainOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeMainOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Guards against wrapping a view from another layout: a null or different tag throws a
        // RuntimeException that names the tag found.
        if (!"layout/include_main_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeMainOrderBinding(bindingComponent, view);
    }
}
