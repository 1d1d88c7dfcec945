/*
 * Binds an OrderBean to a card item, writing its phone, reservation address and destination into
 * three text views and exposing the other views by id. setOrderBean, and each property change the
 * bean reports, set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits under the lock and rewrites only the text views whose bits are set. The phone
 * passes through CryptoUtils.decryptHttp and is trimmed before display. The static inflate and
 * bind methods are the entry points and build the binding from an inflated layout whose root
 * carries the expected tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.zalnonix.ui.widget.text.MarqueeTextView;

public class MultiOrderInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; slots 4 to 9 come from these ids,
     * while slots 0 to 3 are the tagged card and three bound text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView cvPhone;
    public final ImageView ivHead;
    public final ImageView ivPhone;
    public final LinearLayout llClientHead;
    public final LinearLayout llClientInfo;
    private final CardView cardRoot;
    private final TextView tvPhone;
    private final MarqueeTextView tvReservationAddress;
    private final MarqueeTextView tvDestination;
    public final RelativeLayout rlClientDetail;
    private OrderBean orderBean;
    /**
     * Bit 0x1 marks the bean itself, 0x2 the phone, 0x4 the reservation address, 0x8 the
     * destination and 0x10 a full refresh; the -1 start value is replaced when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ll_client_info, 4);
        sViewsWithIds.put(R.id.ll_client_head, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.rl_client_detail, 7);
        sViewsWithIds.put(R.id.cv_phone, 8);
        sViewsWithIds.put(R.id.iv_phone, 9);
    }

    public MultiOrderInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Ten slots cover the four tagged views plus the six views whose ids are listed in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cvPhone = (CardView) bindings[8];
        this.ivHead = (ImageView) bindings[6];
        this.ivPhone = (ImageView) bindings[9];
        this.llClientHead = (LinearLayout) bindings[5];
        this.llClientInfo = (LinearLayout) bindings[4];
        this.cardRoot = (CardView) bindings[0];
        // The tags only marked views for mapBindings, so each bound view has its tag cleared once
        // it has been found.
        this.cardRoot.setTag(null);
        this.tvPhone = (TextView) bindings[1];
        this.tvPhone.setTag(null);
        this.tvReservationAddress = (MarqueeTextView) bindings[2];
        this.tvReservationAddress.setTag(null);
        this.tvDestination = (MarqueeTextView) bindings[3];
        this.tvDestination.setTag(null);
        this.rlClientDetail = (RelativeLayout) bindings[7];
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every text view even
        // before a bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of each per-view mask in executeBindings (0x13, 0x15, 0x19), so this
            // single bit refreshes all three texts.
            mDirtyFlags = 0x10L;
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
            // orderBean
            case 79:
                setOrderBean((OrderBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOrderBean(OrderBean orderBean) {
        // Registers the property listener on the new bean under local id 0, which is the id
        // onFieldChange switches on.
        updateRegistration(0, orderBean);
        this.orderBean = orderBean;
        synchronized (this) {
            // Bit 0x1 is in every per-view mask, so a new bean rewrites all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed object, the bean registered in setOrderBean; anything
        // else returns false.
        switch (localFieldId) {
            case 0:
                return onChangeOrderBean((OrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderBean(OrderBean OrderBean, int fieldId) {
        // Each known property id sets only its own bit, so a phone change re-runs only the phone
        // text; true reports that a rebind is needed, and unknown ids fall through to false.
        switch (fieldId) {
            // whole bean
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // destination
            case 32: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // phone
            case 97: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // reservation address
            case 118: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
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
            // Copying and clearing the flags under the lock means a change made during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderBeanDestination = null;
        java.lang.String orderBeanReservationAddress = null;
        java.lang.String androidDatabindingInMiscStringUtilsDecryptHttpOrderBeanPhone = null;
        java.lang.String orderBeanPhone = null;
        com.quaralix.eludriver.main.bean.OrderBean orderBean = this.orderBean;

        // 0x1f is the union of all five bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (orderBean != null) {
                    // read orderBean.destination
                    orderBeanDestination = orderBean.getDestination();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (orderBean != null) {
                    // read orderBean.reservationAddress
                    orderBeanReservationAddress = orderBean.getReservationAddress();
                }
            }
            // Example: a phone change alone leaves dirtyFlags at 0x2; 0x2 & 0x13 is nonzero while
            // 0x2 & 0x15 and 0x2 & 0x19 are zero, so only the phone is read and displayed.
            if ((dirtyFlags & 0x13L) != 0) {
                if (orderBean != null) {
                    // read orderBean.phone
                    orderBeanPhone = orderBean.getPhone();
                }

                // read CryptoUtils.decryptHttp(orderBean.phone)
                androidDatabindingInMiscStringUtilsDecryptHttpOrderBeanPhone = com.zalnonix.utils.crypto.CryptoUtils.decryptHttp(orderBeanPhone);
            }
        }
        // A null decryption result clears the text; a non-null result needs at least seven
        // characters, because substring(7) on a shorter string throws
        // StringIndexOutOfBoundsException.
        if ((dirtyFlags & 0x13L) != 0) {
            // only the part of the decrypted number after its first seven characters is shown
            TextViewBindingAdapter.setText(this.tvPhone, androidDatabindingInMiscStringUtilsDecryptHttpOrderBeanPhone == null ? null : androidDatabindingInMiscStringUtilsDecryptHttpOrderBeanPhone.substring(7));
        }
        // With a null bean the locals stay null, so the texts are cleared rather than keeping a
        // previous order's values.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvReservationAddress, orderBeanReservationAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.tvDestination, orderBeanDestination);
        }
    }

    public static MultiOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_multi_order_info into the given parent and casts the binding that
        // DataBindingUtil returns for it.
        return (MultiOrderInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_multi_order_info, root, attachToRoot, bindingComponent);
    }

    public static MultiOrderInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then wraps the view through bind, which
        // checks its tag.
        return bind(inflater.inflate(R.layout.item_multi_order_info, null, false), bindingComponent);
    }

    public static MultiOrderInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of the expected layout carries this tag; any other view, including one with no
        // tag, is rejected with a RuntimeException before the constructor casts its children.
        if (!"layout/item_multi_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiOrderInfoBinding(bindingComponent, view);
    }
}
