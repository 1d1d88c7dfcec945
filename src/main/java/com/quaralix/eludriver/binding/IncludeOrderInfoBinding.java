/*
 * Binds an OrderBean to an order info layout showing a phone number, a reservation address and a
 * destination, and hides that layout unless the order status is 1 or 2. setOrderBean registers the
 * bean under local field id 0. Its property changes come through onFieldChange to
 * onOrderBeanChange, which sets one dirty bit per property and requests a rebind. executeBindings
 * takes and clears the bits under the lock, reads only the properties whose masks are hit, passes
 * the phone through CryptoUtils.decryptHttp and writes the results. Five more views are found by
 * id and exposed as fields, but they receive no bound values.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.ui.widget.text.MarqueeTextView;
import com.zalnonix.utils.crypto.CryptoUtils;

public class IncludeOrderInfoBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag; each value is the view's slot in
     * the array that mapBindings returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_client_head, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.rl_client_detail, 6);
        sViewsWithIds.put(R.id.cv_phone, 7);
        sViewsWithIds.put(R.id.iv_phone, 8);
    }

    /**
     * Starts as all ones, but invalidateAll in the constructor replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    public final CardView phoneCardView;
    public final ImageView headImage;
    public final ImageView phoneImage;
    public final LinearLayout clientHeadLayout;
    public final LinearLayout infoLayout;
    private final TextView phoneText;
    private final MarqueeTextView addressText;
    private final MarqueeTextView destinationText;
    public final RelativeLayout clientDetailLayout;
    private OrderBean orderBean;

    public IncludeOrderInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Nine slots: 0 to 3 are the tagged, bound views and 4 to 8 come from the id table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Views 4 to 8 are only cast and exposed; executeBindings never writes to them.
        this.phoneCardView = (CardView) bindings[7];
        this.headImage = (ImageView) bindings[5];
        this.phoneImage = (ImageView) bindings[8];
        this.clientHeadLayout = (LinearLayout) bindings[4];
        this.infoLayout = (LinearLayout) bindings[0];
        // Only the tagged views have their lookup tag cleared once found.
        this.infoLayout.setTag(null);
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        this.addressText = (MarqueeTextView) bindings[2];
        this.addressText.setTag(null);
        this.destinationText = (MarqueeTextView) bindings[3];
        this.destinationText.setTag(null);
        this.clientDetailLayout = (RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in all four view masks (0x23, 0x25, 0x29, 0x31), so it forces a full
            // refresh.
            dirtyFlags = 0x20;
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
        // Only variable id 79 is accepted; any other id returns false without storing anything.
        switch (variableId) {
            case 79:
                setOrderBean((OrderBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOrderBean(OrderBean OrderBean) {
        // Moves the change listener to the new bean under local id 0, so its property changes
        // reach onOrderBeanChange.
        updateRegistration(0, OrderBean);

        this.orderBean = OrderBean;
        synchronized (this) {
            // 0x1 is in every view mask, so a new bean refreshes the visibility, the phone and
            // both addresses.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrderBeanChange((OrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onOrderBeanChange(OrderBean OrderBean, int fieldId) {
        // Field 0 marks the whole bean. Field 140 sets 0x2 (status, mask 0x23), 97 sets 0x4
        // (phone, 0x25), 118 sets 0x8 (address, 0x29) and 32 sets 0x10 (destination, 0x31).
        // Unknown ids return false and request no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 140: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 97: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 118: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so updates arriving mid-pass are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String beanReservationAddressJavaLangStringNull = null;
        java.lang.String beanDestinationJavaLangStringNull = null;
        boolean beanStatusInt1 = false;
        java.lang.String CryptoUtilsDecryptHttpBeanPhone = null;
        boolean beanStatusInt2 = false;
        int beanStatusInt = 0;
        int beanStatusInt1IntVISIBLEIntGONE = 0;
        // The bean is read once into a local, so every property in this pass comes from the same
        // object.
        com.quaralix.eludriver.main.bean.OrderBean Bean = orderBean;
        java.lang.String CryptoUtilsDecryptHttpBeanPhoneJavaLangStringNullJavaLangStringSubstring7 = null;

        // 0x3f is the union of the bean bit, the four property bits and the full-rebind bit.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x29L) != 0) {

                // With a null bean these stay null, so the address and destination texts are set
                // to null.
                if (Bean != null) {

                    beanReservationAddressJavaLangStringNull = Bean.getReservationAddress();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (Bean != null) {

                    beanDestinationJavaLangStringNull = Bean.getDestination();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                if (Bean != null) {

                    CryptoUtilsDecryptHttpBeanPhone = Bean.getPhone();
                }

                // The decrypt call runs even when no bean is set and then receives null. The
                // substring step below is skipped when its result is null, which leaves the phone
                // text null.
                CryptoUtilsDecryptHttpBeanPhone = CryptoUtils.decryptHttp(CryptoUtilsDecryptHttpBeanPhone);

                // only the part of the number from index 7 on is shown
                if (CryptoUtilsDecryptHttpBeanPhone != null) {
                    CryptoUtilsDecryptHttpBeanPhoneJavaLangStringNullJavaLangStringSubstring7 = CryptoUtilsDecryptHttpBeanPhone.substring(7);
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                if (Bean != null) {

                    // A null bean leaves status 0, which is neither 1 nor 2, so the info layout is
                    // hidden.
                    beanStatusInt = Bean.getStatus();
                }
                beanStatusInt1 = (beanStatusInt) == (1);
                if ((dirtyFlags & 0x23L) != 0) {
                    if (beanStatusInt1) {
                        // 0x80 and 0x40 are pass-local bits recording whether status was 1; 0x40
                        // gates the status-2 test below.
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

            }
            if ((dirtyFlags & 0x40L) != 0) {
                // Evaluated only when status was not 1, because only then does the combination
                // below need it.
                beanStatusInt2 = (beanStatusInt) == (2);
            }
            if ((dirtyFlags & 0x23L) != 0) {

                // The layout is visible for status 1 or 2. Example: status 2 fails the first test,
                // sets 0x40, passes this one and yields VISIBLE; status 3 fails both and yields
                // GONE.
                beanStatusInt1 = beanStatusInt1 ? beanStatusInt1 : beanStatusInt2;
                if ((dirtyFlags & 0x23L) != 0) {
                    if (beanStatusInt1) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                beanStatusInt1IntVISIBLEIntGONE = beanStatusInt1 ? View.VISIBLE : View.GONE;
            }
        }


        if ((dirtyFlags & 0x23L) != 0) {

            // infoLayout is the root view, so any status other than 1 and 2 hides all of its
            // content.
            this.infoLayout.setVisibility(beanStatusInt1IntVISIBLEIntGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Written under the same mask as the decryption, so the number is decrypted again only
            // when the bean or its phone property changes.
            TextViewBindingAdapter.setText(this.phoneText, CryptoUtilsDecryptHttpBeanPhoneJavaLangStringNullJavaLangStringSubstring7);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Address and destination only get text; their visibility is never changed here.
            TextViewBindingAdapter.setText(this.addressText, beanReservationAddressJavaLangStringNull);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.destinationText, beanDestinationJavaLangStringNull);
        }
    }


    public static IncludeOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    public static IncludeOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates include_order_info, attaches it to root when asked, and returns
        // the matching binding cast to this class.
        return (IncludeOrderInfoBinding)
                DataBindingUtil.inflate(inflater, R.layout.include_order_info, root, attachToRoot, bindingComponent);
    }

    public static IncludeOrderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOrderInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated detached and then goes through the tag check
        // in bind.
        return bind(inflater.inflate(R.layout.include_order_info, null, false), bindingComponent);
    }

    public static IncludeOrderInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeOrderInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other or a null tag throws.
        if (!"layout/include_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderInfoBinding(bindingComponent, view);
    }
}
