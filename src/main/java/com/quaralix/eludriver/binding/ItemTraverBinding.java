/*
 * Binds one list item to a TraverBean, showing its name, start and end city and address, and a
 * message. setBean registers the bean as observed field 0, so both replacing the bean and a
 * whole-bean change notice set dirty bit 0x1, while invalidateAll sets 0x2; either leads to a full
 * executeBindings pass. That pass reads the bean's strings and hides the start address, the end
 * address and the message row when their text is empty. It then writes texts and visibilities to
 * the views. The header, image, time, amount and confirm views are exposed by id only and receive
 * no values here.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;

public class ItemTraverBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final android.support.v7.widget.CardView cvHeader;
    public final android.widget.ImageView imgHeader;
    /**
     * Private because only executeBindings writes to these views; the public views receive no
     * bindings from this class.
     */
    private final android.support.v7.widget.CardView cvRoot;
    private final android.widget.TextView tvName;
    private final android.widget.TextView tvStartCity;
    private final android.widget.TextView tvStartAddress;
    private final android.widget.TextView tvEndCity;
    private final android.widget.TextView tvEndAddress;
    private final android.widget.RelativeLayout layoutMess;
    private final android.widget.TextView tvMess;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvTime;
    // variables
    private com.quaralix.eludriver.traver.bean.TraverBean bean;

    // Control Flags
    private long mDirtyFlags = -1L;

    static {
        // Only the five id-only views are listed; the root at slot 0 and the bound views at slots
        // 1 to 7 are located by layout tag, giving 13 slots in all.
        sViewsWithIds.put(R.id.cv_header, 8);
        sViewsWithIds.put(R.id.img_header, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_amount, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }

    public ItemTraverBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observer slot, used by setBean for the bean at local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        //Part-1: get views

        this.cvHeader = (android.support.v7.widget.CardView) bindings[8];
        this.imgHeader = (android.widget.ImageView) bindings[9];
        this.cvRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cvRoot.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvStartCity = (android.widget.TextView) bindings[2];
        this.tvStartCity.setTag(null);
        this.tvStartAddress = (android.widget.TextView) bindings[3];
        this.tvStartAddress.setTag(null);
        this.tvEndCity = (android.widget.TextView) bindings[4];
        this.tvEndCity.setTag(null);
        this.tvEndAddress = (android.widget.TextView) bindings[5];
        this.tvEndAddress.setTag(null);
        this.layoutMess = (android.widget.RelativeLayout) bindings[6];
        this.layoutMess.setTag(null);
        this.tvMess = (android.widget.TextView) bindings[7];
        this.tvMess.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[11];
        this.tvConfirm = (android.widget.TextView) bindings[12];
        this.tvTime = (android.widget.TextView) bindings[10];

        setRootTag(root);
        // Marks everything dirty so the first pass runs even before any bean is set; with no bean
        // every text becomes null and the address and message views are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; 0x1 is set by bean replacement or a bean change notice.
            mDirtyFlags = 0x2L;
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
        // Variable id 12 is the bean; other ids return false and leave state untouched.
        switch (variableId) {
            // id of the "bean" variable
            case 12:
                setBean((com.quaralix.eludriver.traver.bean.TraverBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(com.quaralix.eludriver.traver.bean.TraverBean bean) {
        // Registers the new bean in slot 0 before storing it, which replaces the registration held
        // for any earlier bean, so onFieldChange only hears from the current one.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public com.quaralix.eludriver.traver.bean.TraverBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bean registered in setBean; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onBeanChanged((com.quaralix.eludriver.traver.bean.TraverBean) object, fieldId);
        }
        return false;
    }

    private boolean onBeanChanged(com.quaralix.eludriver.traver.bean.TraverBean Bean, int fieldId) {
        // Only field id 0, a whole-bean notice, marks the item dirty; a change reported for a
        // single property falls through, returns false and causes no rebind.
        switch (fieldId) {
            // any property of the bean changed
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
        synchronized (this) {
            // Read and clear under the lock, so changes that arrive during the pass set new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTraverStartAddress = null;
        java.lang.String javaLangStringTraverStartCity = null;
        java.lang.String javaLangStringTraverMess = null;
        int javaLangStringTraverMessEmptyViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringTraverName = null;
        com.quaralix.eludriver.traver.bean.TraverBean bean = this.bean;
        java.lang.String javaLangStringTraverEndAddress = null;
        int javaLangStringTraverStartAddressEmptyViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringTraverEndCity = null;
        int javaLangStringTraverEndAddressEmptyViewGONEViewVISIBLE = 0;

        // Bit 0x1 or 0x2 triggers a full recompute; there is no bit per property, so every view is
        // refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null bean leaves all strings null, which EmptyUtils counts as empty, so all
                // three optional views go GONE.
                if (bean != null) {
                    // read bean.startAddress
                    javaLangStringTraverStartAddress = bean.getStartAddress();
                    // read bean.startCity
                    javaLangStringTraverStartCity = bean.getStartCity();
                    // read bean.mess
                    javaLangStringTraverMess = bean.getMess();
                    // read bean.name
                    javaLangStringTraverName = bean.getName();
                    // read bean.endAddress
                    javaLangStringTraverEndAddress = bean.getEndAddress();
                    // read bean.endCity
                    javaLangStringTraverEndCity = bean.getEndCity();
                }

                // read EmptyUtils.isEmpty(bean.startAddress)
                boolean javaLangStringTraverStartAddressEmpty = EmptyUtils.isEmpty(javaLangStringTraverStartAddress);
                // read EmptyUtils.isEmpty(bean.mess)
                boolean javaLangStringTraverMessEmpty = EmptyUtils.isEmpty(javaLangStringTraverMess);
                // read EmptyUtils.isEmpty(bean.endAddress)
                boolean javaLangStringTraverEndAddressEmpty = EmptyUtils.isEmpty(javaLangStringTraverEndAddress);
            // Bits 0x4 to 0x80 record which branch each emptiness test took; they are set only on
            // the local copy and are not read again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangStringTraverStartAddressEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangStringTraverMessEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangStringTraverEndAddressEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read EmptyUtils.isEmpty(bean.startAddress) ? View.GONE : View.VISIBLE
                javaLangStringTraverStartAddressEmptyViewGONEViewVISIBLE = ((javaLangStringTraverStartAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read EmptyUtils.isEmpty(bean.mess) ? View.GONE : View.VISIBLE
                javaLangStringTraverMessEmptyViewGONEViewVISIBLE = ((javaLangStringTraverMessEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read EmptyUtils.isEmpty(bean.endAddress) ? View.GONE : View.VISIBLE
                javaLangStringTraverEndAddressEmptyViewGONEViewVISIBLE = ((javaLangStringTraverEndAddressEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The whole message row is hidden when mess is empty, while tvMess still receives the
            // text.
            this.layoutMess.setVisibility(javaLangStringTraverMessEmptyViewGONEViewVISIBLE);
            // Texts are written even to views that are about to be GONE, so each view always holds
            // the latest bean value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndAddress, javaLangStringTraverEndAddress);
            this.tvEndAddress.setVisibility(javaLangStringTraverEndAddressEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndCity, javaLangStringTraverEndCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMess, javaLangStringTraverMess);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, javaLangStringTraverName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAddress, javaLangStringTraverStartAddress);
            this.tvStartAddress.setVisibility(javaLangStringTraverStartAddressEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartCity, javaLangStringTraverStartCity);
        }
    }

    public static ItemTraverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches to root only when attachToRoot is true; DataBindingUtil chooses the binding
        // type from the layout resource.
        return (ItemTraverBinding)DataBindingUtil.inflate(inflater, com.quaralix.eludriver.R.layout.item_traver, root, attachToRoot, bindingComponent);
    }

    public static ItemTraverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, followed by the tag check in bind.
        return bind(inflater.inflate(com.quaralix.eludriver.R.layout.item_traver, null, false), bindingComponent);
    }

    public static ItemTraverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_traver_0 is accepted; anything else throws a
        // RuntimeException naming the tag found.
        if (!"layout/item_traver_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTraverBinding(bindingComponent, view);
    }
}
