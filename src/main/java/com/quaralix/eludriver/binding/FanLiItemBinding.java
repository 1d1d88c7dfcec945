/*
 * Binds one list-item card to a FanLiBean and shows two values: the bean's create time, and its
 * amount after the money_china string. The static inflate and bind factories create instances.
 * Each goes through the constructor, which maps the tagged views and schedules a first full
 * binding. setBean and the observed bean's change callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * they mark: 0x1 is the bean itself, 0x2 the create time, 0x4 the amount and 0x8 a full
 * invalidation.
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

public class FanLiItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views that have an id but no expression, so mapBindings
     * gets null for both tables.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.support.v7.widget.CardView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    // variables
    private com.quaralix.eludriver.menu.fanli.FanLiBean mBean;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FanLiItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 tells the base class that this binding observes one object: the bean, at local
        // field id 0.
        super(bindingComponent, root, 1);
        // Collects the three tagged views: the root card at index 0 and the two text views at 1
        // and 2. The setTag(null) calls below remove the tags the layout carried for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show their defaults before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with the full-invalidation bit, which is part of both
            // masks (0xb and 0xd) and so refreshes both text views.
            mDirtyFlags = 0x8L;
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
                setBean((com.quaralix.eludriver.menu.fanli.FanLiBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBean(com.quaralix.eludriver.menu.fanli.FanLiBean Bean) {
        // Moves observation to the new bean at local id 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public com.quaralix.eludriver.menu.fanli.FanLiBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((com.quaralix.eludriver.menu.fanli.FanLiBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(com.quaralix.eludriver.menu.fanli.FanLiBean Bean, int fieldId) {
        // Field id 0 is the binding library's "all properties changed" id, so it marks the whole
        // bean dirty, the same as setting a new bean.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 4) {
            // amount
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // create time
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id returns false, meaning the change does not affect these views and
        // no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String beanCreateTimeStringViewAndroi = null;
        String stringBeanAmountMoneyCh = null;
        double beanAmount = 0.0;
        String stringValueOfBeanAmount = null;

        synchronized (this) {
            // Copies and clears the bits under the lock. A change that arrives during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaralix.eludriver.menu.fanli.FanLiBean bean = mBean;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers the bean, amount and full-invalidation bits. With a null bean the amount
            // stays 0.0, so the view shows the money_china text followed by 0.0; an amount of 12.5
            // gives that text followed by 12.5.
            if ((dirtyFlags & 0xdL) != 0) {
                if (bean != null) {
                    // read bean.amount
                    beanAmount = bean.getAmount();
                }
                // String.valueOf
                stringValueOfBeanAmount = String.valueOf(beanAmount);
                {
                    stringBeanAmountMoneyCh = this.mboundView2.getResources().getString(R.string.money_china) + stringValueOfBeanAmount;
                }
            }
            // 0xb covers the bean, create-time and full-invalidation bits. A null bean leaves the
            // string null, which empties the text view.
            if ((dirtyFlags & 0xbL) != 0) {
                if (bean != null) {
                    // read bean.createTime
                    beanCreateTimeStringViewAndroi = bean.getCreate_time();
                }
            }
        }
        // Views are written only after all values have been read, using the same masks as the
        // reads.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanCreateTimeStringViewAndroi);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, stringBeanAmountMoneyCh);
        }
    }

    public static FanLiItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FanLiItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds this binding type for the item_fanli
        // layout.
        return android.databinding.DataBindingUtil.<FanLiItemBinding>inflate(inflater, R.layout.item_fanli, root, attachToRoot, bindingComponent);
    }

    public static FanLiItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FanLiItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, then validates
        // and wraps it through bind.
        return bind(inflater.inflate(R.layout.item_fanli, null, false), bindingComponent);
    }

    public static FanLiItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FanLiItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout was compiled with. Any other view, including the
        // root of a different layout, is refused with an exception.
        if (!"layout/item_fanli_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FanLiItemBinding(bindingComponent, view);
    }
}
