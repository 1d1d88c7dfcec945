/*
 * Shows one BalanceDetailBean in the item_balance_detail card, putting its number, amount, remark
 * and creation-time strings into four text views. The bean is observed under local field id 0, but
 * only setDetailBean or a whole-object notification (field id 0) marks it dirty; all four texts
 * are then re-read and written together. Bit 0x1 means the bean was replaced or changed, and 0x2
 * means full refresh. Instances come from the static inflate and bind methods, which check the
 * root view's layout tag.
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
import com.quaralix.eludriver.menu.wallet.balance.balancedetail.BalanceDetailBean;

public class ItemBalanceDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final CardView cardView;
    private final TextView noText;
    private final TextView amountText;
    private final TextView remarkText;
    /**
     * createTimeText is the only public view; the card and the other three texts are reachable
     * only through the bound bean.
     */
    public final TextView createTimeText;
    // variables
    private BalanceDetailBean detailBean;

    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public ItemBalanceDetailBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for detailBean under local field id 0.
        super(bindingComponent, root, 1);
        // There are five tagged views. The creation time is in slot 1, ahead of the number, amount
        // and remark in slots 2 to 4, so the casts must follow the layout's tag order rather than
        // the field order.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.noText = (TextView) bindings[2];
        this.noText.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.remarkText = (TextView) bindings[4];
        this.remarkText.setTag(null);
        this.createTimeText = (TextView) bindings[1];
        this.createTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside mask 0x3, so the first pass writes all four texts even when no
                // bean is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 33 is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (33 == variableId) {
            setDetailBean((BalanceDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailBean(BalanceDetailBean detailBean) {
        // Registers the bean under local field id 0 so that its notifications reach
        // onChangeDetailBean.
        super.updateRegistration(0, detailBean);
        this.detailBean = detailBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public BalanceDetailBean getDetailBean() {
        return detailBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailBean((BalanceDetailBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailBean(BalanceDetailBean DetailBean, int fieldId) {
        // A change reported under a specific property id falls through to return false and does
        // not rebind; only an all-properties notification (id 0) does.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Copying and clearing under the lock keeps any flags raised during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BalanceDetailBean detailBean = this.detailBean;
        java.lang.String detailBeanNo = null;
        java.lang.String detailBeanRemark = null;
        java.lang.String detailBeanCreateTime = null;
        java.lang.String detailBeanAmount = null;

        // With no per-field bits, any change re-reads all four getters.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean all four values stay null and are passed to setText as null,
                // replacing the earlier bean's text.
                if (detailBean != null) {
                    // read detailBean.no
                    detailBeanNo = detailBean.getNo();
                    // read detailBean.remark
                    detailBeanRemark = detailBean.getRemark();
                    // read detailBean.createTime
                    detailBeanCreateTime = detailBean.getCreateTime();
                    // read detailBean.amount
                    detailBeanAmount = detailBean.getAmount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.noText, detailBeanNo);
            TextViewBindingAdapter.setText(this.amountText, detailBeanAmount);
            TextViewBindingAdapter.setText(this.remarkText, detailBeanRemark);
            TextViewBindingAdapter.setText(this.createTimeText, detailBeanCreateTime);
        }
    }
    /**
     * Inflates with the default binding component and lets DataBindingUtil attach to root when
     * attachToRoot is true.
     */
    public static ItemBalanceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemBalanceDetailBinding>inflate(inflater, R.layout.item_balance_detail, root, attachToRoot, bindingComponent);
    }
    public static ItemBalanceDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This parentless form inflates with no root and goes through bind, so the root tag is
     * checked.
     */
    public static ItemBalanceDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_balance_detail, null, false), bindingComponent);
    }
    public static ItemBalanceDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBalanceDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without the item_balance_detail root tag makes bind throw a RuntimeException
        // naming the tag it found.
        if (!"layout/item_balance_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBalanceDetailBinding(bindingComponent, view);
    }
}
