/*
 * Fills one passenger card from a ZhuanXianPassengerBean. setBean registers the bean for change
 * notices in slot 0 and sets dirty bit 0x1, and onChangeBean maps a whole-bean notice back to that
 * bit. executeBindings writes the name, a currency-prefixed amount and a people count followed by
 * a unit. The amount and people views are each made INVISIBLE when their value is zero, so the
 * card keeps its layout. The header, phone and two action views are exposed by id only, for the
 * caller to wire up.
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
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.ZhuanXianPassengerBean;

public class ItemZhuanXianPassengerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These five views have ids but no expressions; they take slots 4 to 8, after the four
        // expression-bound views in slots 0 to 3.
        sViewsWithIds.put(R.id.cv_header, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.img_phone, 6);
        sViewsWithIds.put(R.id.tv_nav, 7);
        sViewsWithIds.put(R.id.tv_pd, 8);
    }

    public final CardView cvHeader;
    public final ImageView imgHeader;
    public final ImageView imgPhone;
    private final CardView mboundView0;
    private final TextView mboundView1;
    public final TextView tvAmount;
    public final TextView tvPeople;
    public final TextView tvNav;
    public final TextView tvPd;
    private ZhuanXianPassengerBean mBean;
    private long mDirtyFlags = -1;

    public ItemZhuanXianPassengerBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot, filled by updateRegistration(0, ...) in setBean.
        super(bindingComponent, root, 1);
        // Nine slots: 0 to 3 for views with expressions and 4 to 8 for the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cvHeader = (CardView) bindings[4];
        this.imgHeader = (ImageView) bindings[5];
        this.imgPhone = (ImageView) bindings[6];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvAmount = (TextView) bindings[3];
        this.tvAmount.setTag(null);
        this.tvPeople = (TextView) bindings[2];
        this.tvPeople.setTag(null);
        // tvNav and tvPd, like the other id-only views, keep their tags.
        this.tvNav = (TextView) bindings[7];
        this.tvPd = (TextView) bindings[8];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the invalidate-all bit 0x2; executeBindings accepts it through the mask 0x3
            // just like 0x1.
            mDirtyFlags = 2;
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
            // Only id 12 is accepted; other ids return false, and a value of another type throws
            // ClassCastException.
            case 12:
                setBean((ZhuanXianPassengerBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(ZhuanXianPassengerBean Bean) {
        // Moves the change listener from the previous bean to this one before storing it; null
        // just drops the old registration.
        this.updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public ZhuanXianPassengerBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((ZhuanXianPassengerBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ZhuanXianPassengerBean Bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the binding; notices for any other field id return false and
            // trigger no rebind.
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
        // Copies and clears the flags under the lock, so a bean notice arriving during this pass
        // sets a bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingInverseStringofbeanPeople = null;
        int beanAmount00Beans8Beans0 = 0;
        boolean beanAmount00Beans = false;
        java.lang.String androidDatabindingInverseStringofbeanAmount = null;
        com.quaralix.eludriver.traver.bean.ZhuanXianPassengerBean bean = mBean;
        int beanPeople00Beans32Beans0 = 0;
        int beanPeople = 0;
        boolean beanPeople00Beans = false;
        double beanAmount0 = 0.0;
        java.lang.String beanName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean, amount and people stay 0 (both views INVISIBLE) and the name stays
            // null.
            if (bean != null) {
                // read bean.amount
                beanAmount0 = bean.getAmount();
                // read bean.people
                beanPeople = bean.getPeople();
                // read bean.name
                beanName = bean.getName();
            }

            // read bean.amount == 0
            beanAmount00Beans = (beanAmount0) == (0);
            // Amount text is the money_china string followed by Double.toString of the amount,
            // with no rounding or formatting: 35.5 gives the prefix then 35.5, and 20 gives 20.0.
            androidDatabindingInverseStringofbeanAmount = tvAmount.getResources().getString(R.string.money_china) + beanAmount0;
            // The count goes before the unit string: 3 gives 3 followed by the unit_people text.
            androidDatabindingInverseStringofbeanPeople = beanPeople + tvPeople.getResources().getString(R.string.unit_people);
            // read bean.people == 0
            beanPeople00Beans = (beanPeople) == (0);
            // Bits 0x4 to 0x20 record which side of each zero test was taken, on the local copy
            // only.
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanAmount00Beans) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanPeople00Beans) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // android:visibility
            beanAmount00Beans8Beans0 = ((beanAmount00Beans) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // android:visibility
            beanPeople00Beans32Beans0 = ((beanPeople00Beans) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // INVISIBLE rather than GONE, so a zero amount or zero people count keeps its space and
        // the card's alignment; the text is still set on the hidden view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanName);
            this.tvAmount.setVisibility(beanAmount00Beans8Beans0);
            TextViewBindingAdapter.setText(this.tvAmount, androidDatabindingInverseStringofbeanAmount);
            this.tvPeople.setVisibility(beanPeople00Beans32Beans0);
            TextViewBindingAdapter.setText(this.tvPeople, androidDatabindingInverseStringofbeanPeople);
        }
    }

    public static ItemZhuanXianPassengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianPassengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Honours root and attachToRoot through DataBindingUtil; the LayoutInflater-only overloads
        // inflate with no parent.
        return DataBindingUtil.<ItemZhuanXianPassengerBinding>inflate(inflater, R.layout.item_zhuanxian_passenger, root, attachToRoot, bindingComponent);
    }

    public static ItemZhuanXianPassengerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianPassengerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_zhuanxian_passenger, null, false), bindingComponent);
    }

    public static ItemZhuanXianPassengerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianPassengerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root's tag to be this layout's _0 tag; otherwise throws with the actual tag
        // in the message.
        if (!"layout/item_zhuanxian_passenger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZhuanXianPassengerBinding(bindingComponent, view);
    }
}
