/*
 * Shows one TraverPassengerBean in the item_traver_passenger card: its nickname, its people count
 * followed by a unit string, and its amount after a currency string. setBean, or a change signal
 * from the registered bean, sets dirty bit 0x1 and asks for a rebind. executeBindings then takes
 * and clears the flags under the object lock, computes every value, and writes three texts and two
 * visibilities in one pass. The header card, both images, tvNav and tvPd carry no expressions and
 * are exposed only as public fields for callers. Every static inflate and bind helper ends in the
 * constructor.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.TraverPassengerBean;

public class ItemTraverPassengerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 4 to 8 for mapBindings; slots 0 to 3 are taken by the views
     * that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cv_header, 4);
        sViewsWithIds.put(R.id.img_header, 5);
        sViewsWithIds.put(R.id.img_phone, 6);
        sViewsWithIds.put(R.id.tv_nav, 7);
        sViewsWithIds.put(R.id.tv_pd, 8);
    }
    // views
    private final android.support.v7.widget.CardView cardRoot;
    public final android.support.v7.widget.CardView cvHeader;
    public final android.widget.ImageView imgHeader;
    public final android.widget.ImageView imgPhone;
    private final android.widget.TextView tvNickName;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvNav;
    public final android.widget.TextView tvPd;
    public final android.widget.TextView tvPeopleNum;
    // variables
    private TraverPassengerBean bean;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. Bit 0x1
     * marks a bean change and 0x2 a full invalidation. executeBindings() rebinds when either bit is set.
     */
    private long mDirtyFlags = -1L;

    /**
     * The 1 passed to super reserves one observable slot, local field 0, which setBean fills.
     * mapBindings with 9 returns an array for slots 0 to 8, so each cast below must match the slot
     * layout in item_traver_passenger.
     */
    public ItemTraverPassengerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cvHeader = (android.support.v7.widget.CardView) bindings[4];
        this.imgHeader = (android.widget.ImageView) bindings[5];
        this.imgPhone = (android.widget.ImageView) bindings[6];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        // Clearing the tag on each bound view undoes the marker that mapBindings used to find it;
        // the root is slot 0, so its tag is cleared too.
        this.cardRoot.setTag(null);
        this.tvNickName = (android.widget.TextView) bindings[1];
        this.tvNickName.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[3];
        this.tvAmount.setTag(null);
        this.tvNav = (android.widget.TextView) bindings[7];
        this.tvPd = (android.widget.TextView) bindings[8];
        this.tvPeopleNum = (android.widget.TextView) bindings[2];
        this.tvPeopleNum.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the bound views are written even if setBean is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. 0x2 alone still
            // passes the 0x3 test in executeBindings(), so nothing is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value and the 0x1 or 0x2 bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 12 is handled. Any other id returns false, so the caller knows the variable
            // was not accepted here.
            case 12 :
                setBean((TraverPassengerBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(TraverPassengerBean bean) {
        // Registering before the field is stored moves observation in slot 0 from the old bean to
        // the new one; a null bean simply leaves nothing observed.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that id 12 changed. requestRebind only schedules
        // executeBindings and does not run it at once.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public TraverPassengerBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBeanChanged((TraverPassengerBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object signal, marks the bean dirty and returns true, which makes
     * the base class rebind. Any other field id returns false and causes no rebind.
     */
    private boolean onBeanChanged(TraverPassengerBean object, int fieldId) {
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String beanAmountResourcesGetStringJavaLangString = null;
        java.lang.String beanPeopleNumInt0ResourcesGetStringJavaLangString = null;
        java.lang.String beanPeopleNumInt0 = null;
        java.lang.String beanAmountDouble0 = null;
        int beanPeopleNum = 0;
        double beanAmount = 0.0;
        boolean beanAmountDouble0Boolean = false;
        java.lang.String beanNickName = null;
        // Reading the field once keeps this pass on a single bean even if setBean runs on another
        // thread meanwhile.
        com.quaralix.eludriver.traver.bean.TraverPassengerBean bean = this.bean;
        boolean peopleNumInt0Boolean = false;
        int tvAmountVisibility = 0;
        int tvPeopleNumVisibility = 0;

        // Mask 0x3 is true for a bean change (0x1) or a full invalidation (0x2); otherwise nothing
        // is recomputed or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, nickName stays null and both numbers stay 0. The card then
                // shows an empty name, "0" before the unit string and "0.0" after the currency
                // string, and both number views become INVISIBLE.
                if (bean != null) {
                    // read bean.nickName
                    beanNickName = bean.getNickName();
                    // read bean.peopleNum
                    beanPeopleNum = bean.getPeopleNum();
                    // read bean.amount
                    beanAmount = bean.getAmount();
                }


                // read String.valueOf(bean.peopleNum)
                beanPeopleNumInt0 = java.lang.String.valueOf(beanPeopleNum);
                // read String.valueOf(bean.amount)
                beanAmountDouble0 = java.lang.String.valueOf(beanAmount);
                // read (String.valueOf(bean.peopleNum)) + (tvPeopleNum.getResources().getString(R.string.unit_people))
                beanPeopleNumInt0ResourcesGetStringJavaLangString = (beanPeopleNumInt0) + (tvPeopleNum.getResources().getString(R.string.unit_people));
                // read bean.peopleNum == 0
                peopleNumInt0Boolean = beanPeopleNum == 0;
                // read bean.amount == 0.0
                beanAmountDouble0Boolean = beanAmount == 0.0;
                // read (tvAmount.getResources().getString(R.string.money_china)) + (String.valueOf(bean.amount))
                beanAmountResourcesGetStringJavaLangString = (tvAmount.getResources().getString(R.string.money_china)) + (beanAmountDouble0);
            if((dirtyFlags & 0x3L) != 0) {
                if(peopleNumInt0Boolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAmountDouble0Boolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read bean.amount == 0.0 ? View.INVISIBLE : View.VISIBLE
                tvAmountVisibility = beanAmountDouble0Boolean ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read bean.peopleNum == 0 ? View.INVISIBLE : View.VISIBLE
                tvPeopleNumVisibility = peopleNumInt0Boolean ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }

        // TextViewBindingAdapter.setText skips the write when the new text equals the current one,
        // so an unchanged rebind does not reset the TextView.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, beanNickName);
            this.tvAmount.setVisibility(tvAmountVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, beanAmountResourcesGetStringJavaLangString);
            this.tvPeopleNum.setVisibility(tvPeopleNumVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPeopleNum, beanPeopleNumInt0ResourcesGetStringJavaLangString);
        }
    }

    public static ItemTraverPassengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverPassengerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout; the cast holds because
        // item_traver_passenger maps to this class.
        return (ItemTraverPassengerBinding) DataBindingUtil.inflate(inflater, R.layout.item_traver_passenger, root, attachToRoot, bindingComponent);
    }

    public static ItemTraverPassengerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverPassengerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a parent are not applied, then runs the
        // same tag check as bind.
        return bind(inflater.inflate(R.layout.item_traver_passenger, null, false), bindingComponent);
    }

    public static ItemTraverPassengerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverPassengerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must still carry its layout tag. The constructor clears it, so calling bind a
        // second time on the same view throws.
        if (!"layout/item_traver_passenger_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTraverPassengerBinding(bindingComponent, view);
    }
}
