/*
 * Binds the multi-order arrive card to an OrderBean and shows three values: part of the phone
 * number, the reservation address and the destination. The phone string is passed through
 * CryptoUtils.decryptHttp, and only the text from index 7 onward is shown. Setters and observer
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then reads and writes
 * only what those bits mark: 0x1 the bean, 0x2 phone, 0x4 reservation address, 0x8 destination and
 * 0x10 full invalidation. The client info, head, image and detail views are public fields with no
 * bound values.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.zalnonix.utils.crypto.CryptoUtils;

public class MultiOrderArriveBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views that have an id but no expression take slots 4 to 7. The root card and the three
     * text views take slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_client_info, 4);
        sViewsWithIds.put(R.id.ll_client_head, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
        sViewsWithIds.put(R.id.rl_client_detail, 7);
    }
    // views
    public final android.widget.ImageView headImageView;
    public final android.widget.LinearLayout clientHeadLayout;
    public final android.widget.LinearLayout clientInfoLayout;
    private final android.support.v7.widget.CardView cardView;
    private final TextView phoneView;
    private final TextView reservationAddressView;
    private final TextView destinationView;
    public final android.widget.RelativeLayout clientDetailLayout;
    // variables
    private com.quaralix.eludriver.main.bean.OrderBean mOrderBean;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MultiOrderArriveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eight slots: tagged views at 0 to 3 and id-only views at 4 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Views found by id carry no binding tag, so only slots 0 to 3 get setTag(null).
        this.headImageView = (android.widget.ImageView) bindings[6];
        this.clientHeadLayout = (android.widget.LinearLayout) bindings[5];
        this.clientInfoLayout = (android.widget.LinearLayout) bindings[4];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.phoneView = (TextView) bindings[1];
        this.phoneView.setTag(null);
        this.reservationAddressView = (TextView) bindings[2];
        this.reservationAddressView.setTag(null);
        this.destinationView = (TextView) bindings[3];
        this.destinationView.setTag(null);
        this.clientDetailLayout = (android.widget.RelativeLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of all three view masks (0x13, 0x15 and 0x19), so this refreshes every
            // text view.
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
            case 79: // orderBean
                setOrderBean((com.quaralix.eludriver.main.bean.OrderBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOrderBean(com.quaralix.eludriver.main.bean.OrderBean OrderBean) {
        // Moves observation to the new bean at local id 0, so its property changes reach
        // onChangeOrderBean.
        updateRegistration(0, OrderBean);
        this.mOrderBean = OrderBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public com.quaralix.eludriver.main.bean.OrderBean getOrderBean() {
        return mOrderBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrderBean((com.quaralix.eludriver.main.bean.OrderBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderBean(com.quaralix.eludriver.main.bean.OrderBean OrderBean, int fieldId) {
        // Field id 0 is the library's "all properties changed" id, so it sets the bean bit, which
        // is part of all three masks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 97) {
            // phone
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // destination
            synchronized (this) {
                // The destination bit is 0x8 and the reservation-address bit is 0x4, even though
                // they are checked in the other order here. The masks 0x19 and 0x15 in
                // executeBindings match these bits.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 118) {
            // reservation address
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String orderBeanPhoneSubStr = null;
        String orderBeanReservationAddress = null;
        String orderBeanDestination = null;
        String javaLangStringOrderBeanPhone = null;

        synchronized (this) {
            // Copies and clears the bits under the lock, so a change that arrives mid-pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaralix.eludriver.main.bean.OrderBean orderBean = mOrderBean;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 covers the bean, phone and full-invalidation bits. With a null bean, null is
            // what is passed to decryptHttp; the null check below guards only the substring call.
            if ((dirtyFlags & 0x13L) != 0) {
                if (orderBean != null) {
                    // read orderBean.phone
                    javaLangStringOrderBeanPhone = orderBean.getPhone();
                }
                // CryptoUtils.decryptHttp
                javaLangStringOrderBeanPhone = CryptoUtils.decryptHttp(javaLangStringOrderBeanPhone);
                // substring(7) needs a result at least seven characters long, or it throws
                // StringIndexOutOfBoundsException. An 11-character result keeps its last 4
                // characters.
                if(javaLangStringOrderBeanPhone!=null) {
                    // read CryptoUtils.decryptHttp(orderBean.phone).substring(7)
                    orderBeanPhoneSubStr = javaLangStringOrderBeanPhone.substring(7);
                }
            }
            // 0x15 adds the reservation-address bit to the bean and full-invalidation bits; a null
            // bean leaves the text null.
            if ((dirtyFlags & 0x15L) != 0) {
                if (orderBean != null) {
                    // read orderBean.reservationAddress
                    orderBeanReservationAddress = orderBean.getReservationAddress();
                }
            }
            // 0x19 adds the destination bit to the bean and full-invalidation bits; a null bean
            // leaves the text null.
            if ((dirtyFlags & 0x19L) != 0) {
                if (orderBean != null) {
                    // read orderBean.destination
                    orderBeanDestination = orderBean.getDestination();
                }
            }
        }
        // A null bean or a null decrypted value leaves the phone text null, which empties the
        // view.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.phoneView, orderBeanPhoneSubStr);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.reservationAddressView, orderBeanReservationAddress);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.destinationView, orderBeanDestination);
        }
    }

    public static MultiOrderArriveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderArriveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding type for the
        // item_multi_order_arrive layout.
        return android.databinding.DataBindingUtil.<MultiOrderArriveBinding>inflate(inflater, R.layout.item_multi_order_arrive, root, attachToRoot, bindingComponent);
    }

    public static MultiOrderArriveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderArriveBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root's tag and wraps it through bind.
        return bind(inflater.inflate(R.layout.item_multi_order_arrive, null, false), bindingComponent);
    }

    public static MultiOrderArriveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderArriveBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's compiled tag; any other view is refused with an
        // exception.
        if (!"layout/item_multi_order_arrive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MultiOrderArriveBinding(bindingComponent, view);
    }
}
