/*
 * Binds the history list-item card to a HistoryBean and fills twelve text views: order number,
 * reservation address, destination, real pay, create time, pay status, distance, remote fee, road
 * toll, other charges, score and content. The content view is hidden when its content is empty.
 * Real pay, remote fee, road toll and other charges are formatted with StringHelper.chineseAmount,
 * and distance with StringHelper.distanceKM. In mDirtyFlags, 0x1 is the bean itself, each property
 * has its own bit from 0x2 to 0x1000, and 0x2000 is a full invalidation. As a result, every
 * per-view mask is one property bit plus 0x2001. Setters and observer callbacks only mark bits and
 * request a rebind; executeBindings performs every read and view write.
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
import com.quaralix.eludriver.util.StringHelper;

public class HistoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The arrow-down image has an id but no expression, so it is found by id and placed in slot
     * 13, after the thirteen tagged views in slots 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_arrow_down, 13);
    }
    // views
    public final android.widget.ImageView arrowDownView;
    private final android.support.v7.widget.CardView cardView;
    private final TextView contentView;
    public final TextView createTimeView;
    public final TextView destinationView;
    private final TextView distanceView;
    public final TextView orderNoView;
    public final TextView otherChargesView;
    public final TextView payStatusView;
    public final TextView realPayView;
    public final TextView remoteFeeView;
    public final TextView reservationAddressView;
    public final TextView roadTollView;
    public final TextView scoreView;
    // variables
    private com.quaralix.eludriver.menumore.bean.HistoryBean mBean;
    // dirty flag
    private long mDirtyFlags = -1L;

    public HistoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fourteen slots: the card at 0, the twelve text views at 1 to 12, and the id-only arrow
        // at 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        // The arrow is found by id, not by a binding tag, so unlike the other views it has no tag
        // to clear.
        this.arrowDownView = (android.widget.ImageView) bindings[13];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView = (TextView) bindings[12];
        this.contentView.setTag(null);
        this.createTimeView = (TextView) bindings[5];
        this.createTimeView.setTag(null);
        this.destinationView = (TextView) bindings[3];
        this.destinationView.setTag(null);
        this.distanceView = (TextView) bindings[7];
        this.distanceView.setTag(null);
        this.orderNoView = (TextView) bindings[1];
        this.orderNoView.setTag(null);
        this.otherChargesView = (TextView) bindings[10];
        this.otherChargesView.setTag(null);
        this.payStatusView = (TextView) bindings[6];
        this.payStatusView.setTag(null);
        this.realPayView = (TextView) bindings[4];
        this.realPayView.setTag(null);
        this.remoteFeeView = (TextView) bindings[8];
        this.remoteFeeView.setTag(null);
        this.reservationAddressView = (TextView) bindings[2];
        this.reservationAddressView.setTag(null);
        this.roadTollView = (TextView) bindings[9];
        this.roadTollView.setTag(null);
        this.scoreView = (TextView) bindings[11];
        this.scoreView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is part of every per-view mask, so this single bit refreshes all twelve text
            // views and the content visibility.
            mDirtyFlags = 0x2000L;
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
            case 12: // bean
                setBean((com.quaralix.eludriver.menumore.bean.HistoryBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(com.quaralix.eludriver.menumore.bean.HistoryBean Bean) {
        // Moves observation to the new bean at local id 0, so its property changes are routed
        // through onFieldChange to onChangeBean.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public com.quaralix.eludriver.menumore.bean.HistoryBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((com.quaralix.eludriver.menumore.bean.HistoryBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(com.quaralix.eludriver.menumore.bean.HistoryBean Bean, int fieldId) {
        // Field id 0 is the library's "all properties changed" id, so it sets the bean bit, 0x1,
        // which every mask includes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 84) {
            // order number
            synchronized (this) {
                // The order number takes 0x2, the lowest property bit, so its view mask is 0x2003.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 119) {
            // reservation address
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            // destination
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 112) {
            // real pay
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // create time
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // pay status
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // distance
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 117) {
            // remote fee
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 123) {
            // road toll
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // other charges
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 124) {
            // score
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // content
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // A property id not listed here returns false, which means no view depends on it and no
        // rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String beanPayStatusStringViewAndroi = null;
        double beanRealPay = 0.0;
        String beanOrderNoStringViewAndroi = null;
        int viewAndroiVisibilityIntVi = 0;
        double beanRoadToll = 0.0;
        String stringChineseAmountBeanRealPay = null;
        String stringChineseAmountBeanRoadTo = null;
        Object beanScore = null;
        String beanScoreStringViewAndroi = null;
        double beanOtherCharges = 0.0;
        String beanDestinationStringViewAndr = null;
        String stringDistanceKMBeanDistance = null;
        String beanReservationAddressString = null;
        String beanCreateTimeStringViewAndroi = null;
        double beanRemoteFee = 0.0;
        String beanContentStringViewAndroidV = null;
        String stringChineseAmountBeanRemoteF = null;
        String stringChineseAmountBeanOtherCh = null;
        double beanDistance = 0.0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock. A change that arrives during the pass
            // sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        com.quaralix.eludriver.menumore.bean.HistoryBean bean = mBean;
        // Computed only inside the content block, and read only under the same 0x3001 mask, so its
        // false default is never used for display.
        boolean beanContentIsEmpty = false;
        // 0x3fff is every bit in use, so this block runs for any pending change.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Every block reads the bean only when it is non-null. Otherwise numbers stay 0.0 and
            // strings stay null, so with no bean the money and distance views still show the
            // formatted value of 0.0, while the plain string views are emptied.
            if ((dirtyFlags & 0x2081L) != 0) {
                if (bean != null) {
                    // read bean.distance
                    beanDistance = bean.getDistance();
                }
                // StringHelper.distanceKM
                stringDistanceKMBeanDistance = StringHelper.distanceKM(beanDistance);
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                if (bean != null) {
                    // read bean.create_time
                    beanCreateTimeStringViewAndroi = bean.getCreate_time();
                }
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                if (bean != null) {
                    // read bean.destination
                    beanDestinationStringViewAndr = bean.getDestination();
                }
            }
            // Real pay uses bit 0x10. For example, a real-pay change alone sets 0x10, which
            // matches 0x2011 here and the same mask at the write, so only realPayView is touched.
            if ((dirtyFlags & 0x2011L) != 0) {
                if (bean != null) {
                    // read bean.real_pay
                    beanRealPay = bean.getReal_pay();
                }
                // StringHelper.chineseAmount
                stringChineseAmountBeanRealPay = StringHelper.chineseAmount(beanRealPay);
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                if (bean != null) {
                    // read bean.remote_fee
                    beanRemoteFee = bean.getRemote_fee();
                }
                // StringHelper.chineseAmount
                stringChineseAmountBeanRemoteF = StringHelper.chineseAmount(beanRemoteFee);
            }
            if ((dirtyFlags & 0x2003L) != 0) {
                if (bean != null) {
                    // read bean.orderNo
                    beanOrderNoStringViewAndroi = bean.getOrderNo();
                }
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                if (bean != null) {
                    // read bean.road_toll
                    beanRoadToll = bean.getRoad_toll();
                }
                // StringHelper.chineseAmount
                stringChineseAmountBeanRoadTo = StringHelper.chineseAmount(beanRoadToll);
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                if (bean != null) {
                    // read bean.pay_status
                    beanPayStatusStringViewAndroi = bean.getPay_status();
                }
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                if (bean != null) {
                    // read bean.reservation_address
                    beanReservationAddressString = bean.getReservation_address();
                }
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                if (bean != null) {
                    // read bean.otherCharges
                    beanOtherCharges = bean.getOther_charges();
                }
                // StringHelper.chineseAmount
                stringChineseAmountBeanOtherCh = StringHelper.chineseAmount(beanOtherCharges);
            }
            // Score is read as an Object. When the bean is null, String.valueOf returns the four
            // letters null rather than a null reference, so this view does not empty the way the
            // other string views do.
            if ((dirtyFlags & 0x2801L) != 0) {
                if (bean != null) {
                    // read bean.score
                    beanScore = bean.getScore();
                }
                // String.valueOf
                beanScoreStringViewAndroi = String.valueOf(beanScore);
            }
            // Content drives both the text and the visibility of contentView, so both outputs
            // share the mask 0x3001. Empty or null content gives View.GONE; anything else gives
            // View.VISIBLE.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (bean != null) {
                    // read bean.content
                    beanContentStringViewAndroidV = bean.getContent();
                }

                // read TextUtils.isEmpty(bean.content)
                beanContentIsEmpty = android.text.TextUtils.isEmpty(beanContentStringViewAndroidV);
            if((dirtyFlags & 0x3001L) != 0) {
                if(beanContentIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read TextUtils.isEmpty(bean.content) ? View.GONE : View.VISIBLE
                viewAndroiVisibilityIntVi = ((beanContentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The text is set before the visibility. For example, when content changes from some text
        // to an empty string, the view is cleared and then removed from the layout flow with GONE.
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, beanContentStringViewAndroidV);
            this.contentView.setVisibility(viewAndroiVisibilityIntVi);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAdapter.setText(this.distanceView, stringDistanceKMBeanDistance);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAdapter.setText(this.createTimeView, beanCreateTimeStringViewAndroi);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            TextViewBindingAdapter.setText(this.destinationView, beanDestinationStringViewAndr);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            TextViewBindingAdapter.setText(this.orderNoView, beanOrderNoStringViewAndroi);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            TextViewBindingAdapter.setText(this.otherChargesView, stringChineseAmountBeanOtherCh);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAdapter.setText(this.payStatusView, beanPayStatusStringViewAndroi);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.realPayView, stringChineseAmountBeanRealPay);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            TextViewBindingAdapter.setText(this.remoteFeeView, stringChineseAmountBeanRemoteF);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAdapter.setText(this.reservationAddressView, beanReservationAddressString);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            TextViewBindingAdapter.setText(this.roadTollView, stringChineseAmountBeanRoadTo);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.scoreView, beanScoreStringViewAndroi);
        }
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding type for the
        // item_more_history layout.
        return android.databinding.DataBindingUtil.<HistoryItemBinding>inflate(inflater, R.layout.item_more_history, root, attachToRoot, bindingComponent);
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HistoryItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root's tag and wraps it through bind.
        return bind(inflater.inflate(R.layout.item_more_history, null, false), bindingComponent);
    }

    public static HistoryItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HistoryItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's compiled tag; any other view is refused with an
        // exception.
        if (!"layout/item_more_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HistoryItemBinding(bindingComponent, view);
    }
}
