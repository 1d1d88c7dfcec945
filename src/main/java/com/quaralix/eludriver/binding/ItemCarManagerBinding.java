/*
 * Binds one CarManagerBean to a card row of five text views: brand, plate, type, model and color.
 * The delete button and status image are exposed for callers to wire up. setBean registers the
 * bean for change notices in observer slot 0, sets dirty bit 0x1 and asks for a rebind. Later
 * property changes arrive through onFieldChange and onBeanChanged, and each sets one bit.
 * executeBindings takes and clears the bits under the object lock, calls only the getters whose
 * mask matches, and writes only the matching views; instances come from the static inflate and
 * bind helpers after a layout tag check.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.CarManagerBean;

public class ItemCarManagerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. The two views found by id take slots 6 and 7,
     * after the root (0) and the five text views (1 to 5).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_car_status, 6);
        sViewsWithIds.put(R.id.btn_del, 7);
    }

    public final ImageButton btnDelete;
    public final ImageView imgCarStatus;
    private final android.support.v7.widget.CardView root;
    public final TextView tvBrand;
    public final TextView tvPlateNo;
    public final TextView tvType;
    public final TextView tvModel;
    public final TextView tvColor;
    private CarManagerBean bean;
    /**
     * Bit set of pending work: 0x1 means the bean was replaced or changed as a whole, 0x2 brand,
     * 0x4 plate, 0x8 type, 0x10 model, 0x20 color, and 0x40 a full refresh. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public ItemCarManagerBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument, 1, reserves one observer slot, which setBean fills with
        // updateRegistration(0, bean).
        super(bindingComponent, root, 1);
        // Fills 8 slots; each cast below reads the slot that view was given, so slots and casts
        // must agree or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnDelete = (ImageButton) bindings[7];
        this.imgCarStatus = (ImageView) bindings[6];
        this.root = (android.support.v7.widget.CardView) bindings[0];
        // The tag is cleared on the root and on each text view once it has been mapped; the button
        // and image found by id are not touched.
        this.root.setTag(null);
        this.tvBrand = (TextView) bindings[1];
        this.tvBrand.setTag(null);
        this.tvPlateNo = (TextView) bindings[2];
        this.tvPlateNo.setTag(null);
        this.tvType = (TextView) bindings[3];
        this.tvType.setTag(null);
        this.tvModel = (TextView) bindings[4];
        this.tvModel.setTag(null);
        this.tvColor = (TextView) bindings[5];
        this.tvColor.setTag(null);
        // Records this binding on the root view before invalidateAll marks everything dirty, so
        // the first pass fills all five texts.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every text mask (0x43, 0x45, 0x49, 0x51, 0x61), so a full refresh
            // rereads and rewrites all five views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 12 is accepted. Any other id returns false so the caller knows this layout has
        // no such variable, and a value of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 12:
                setBean((CarManagerBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public CarManagerBean getBean() {
        return bean;
    }

    public void setBean(CarManagerBean bean) {
        // Registering before storing means later property changes on this bean reach onFieldChange
        // as local field 0.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            // Bit 0x1 is in every text mask, so a new bean, or null, refreshes all five texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the slot setBean registered; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onBeanChanged((CarManagerBean) object, fieldId);
        }
        return false;
    }

    private boolean onBeanChanged(CarManagerBean Bean, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change of the whole bean and is treated like a new bean through
            // bit 0x1.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // brand name
            case 15: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // color
            case 24: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // model name
            case 64: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // plate number
            case 100: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // type name
            case 160: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        // Field ids not listed return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags happen in one locked step, so a change that lands during
        // this pass sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanBrandName = null;
        java.lang.String beanModelName = null;
        java.lang.String beanPlateNumber = null;
        java.lang.String beanColor = null;
        java.lang.String beanTypeName = null;
        com.quaralix.eludriver.menumore.bean.CarManagerBean bean = this.bean;

        // 0x7f covers all seven bits. With a null bean every string stays null and each matching
        // view is given null text.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a brand-only change leaves the flags at 0x2. 0x2 & 0x43 is nonzero, so
            // getBrandName runs and tvBrand is rewritten; 0x2 & 0x45 is zero, so the plate is
            // neither read nor written.
            if (((dirtyFlags & 0x43L) != 0) && (bean != null)) {
                beanBrandName = bean.getBrandName();
            }
            if (((dirtyFlags & 0x51L) != 0) && (bean != null)) {
                beanModelName = bean.getModelName();
            }
            if (((dirtyFlags & 0x45L) != 0) && (bean != null)) {
                beanPlateNumber = bean.getPlateNumber();
            }
            if (((dirtyFlags & 0x61L) != 0) && (bean != null)) {
                beanColor = bean.getColor();
            }
            if (((dirtyFlags & 0x49L) != 0) && (bean != null)) {
                beanTypeName = bean.getTypeName();
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.tvBrand, beanBrandName);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.tvPlateNo, beanPlateNumber);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.tvType, beanTypeName);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            TextViewBindingAdapter.setText(this.tvModel, beanModelName);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.tvColor, beanColor);
        }
    }

    public static ItemCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCarManagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCarManagerBinding) DataBindingUtil.inflate(inflater, R.layout.item_car_manager, root, attachToRoot, bindingComponent);
    }

    public static ItemCarManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCarManagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the same tag check as
        // bind.
        return bind(inflater.inflate(R.layout.item_car_manager, null, false), bindingComponent);
    }

    public static ItemCarManagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCarManagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view is accepted only if its tag equals this layout's tag string. Any other view,
        // including one with a null tag, throws RuntimeException.
        if (!"layout/item_car_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCarManagerBinding(bindingComponent, view);
    }


}
