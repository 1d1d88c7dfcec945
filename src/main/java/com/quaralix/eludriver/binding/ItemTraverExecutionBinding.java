/*
 * Binds one list item to a TraverExecutionBean, showing start and end info lines and three fare
 * amounts and setting whether the confirm view is enabled. setBean observes the bean at slot 0,
 * and bean replacement, a whole-bean change notice or invalidateAll set dirty bits that make
 * executeBindings recompute everything. That pass builds each info line from a city, a separator
 * string resource and an address. It formats each amount through StringHelper with its own type
 * number (1, 2 or 3), hides any amount equal to zero, and enables the confirm view only when
 * status is 1 or 2. The boom menu, take, distance-time and amount-container views are exposed by
 * id only.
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
import com.quaralix.eludriver.util.StringHelper;

public class ItemTraverExecutionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    public final com.nightonke.boommenu.BoomMenuButton bmbController;
    public final android.widget.LinearLayout llAmount;
    /**
     * The root and info views are private, so they are driven only from executeBindings.
     */
    private final android.support.v7.widget.CardView cvRoot;
    private final android.widget.TextView tvStartInfo;
    private final android.widget.TextView tvEndInfo;
    /**
     * The amount and confirm views are public and also bound, so callers can reach them, but each
     * pass overwrites their text, visibility or enabled state.
     */
    public final android.widget.TextView tvBaoCheAmount;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvDisTime;
    public final android.widget.TextView tvJiHuoAmount;
    public final android.widget.TextView tvPinCheAmount;
    public final android.widget.TextView tvTake;
    // variables
    private com.quaralix.eludriver.traver.bean.TraverExecutionBean bean;

    // Control Flags
    private long mDirtyFlags = -1L;

    static {
        // Four id-only views take slots 7 to 10; slots 0 to 6 hold the root and six bound views
        // found by layout tag, for 11 slots.
        sViewsWithIds.put(R.id.bmb_controller, 7);
        sViewsWithIds.put(R.id.tv_take, 8);
        sViewsWithIds.put(R.id.tv_dis_time, 9);
        sViewsWithIds.put(R.id.ll_amount, 10);
    }

    public ItemTraverExecutionBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, for the bean.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        //Part-1: get views

        this.bmbController = (com.nightonke.boommenu.BoomMenuButton) bindings[7];
        this.llAmount = (android.widget.LinearLayout) bindings[10];
        this.cvRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cvRoot.setTag(null);
        this.tvStartInfo = (android.widget.TextView) bindings[1];
        this.tvStartInfo.setTag(null);
        this.tvEndInfo = (android.widget.TextView) bindings[2];
        this.tvEndInfo.setTag(null);
        this.tvBaoCheAmount = (android.widget.TextView) bindings[5];
        this.tvBaoCheAmount.setTag(null);
        this.tvConfirm = (android.widget.TextView) bindings[3];
        this.tvConfirm.setTag(null);
        this.tvDisTime = (android.widget.TextView) bindings[9];
        this.tvJiHuoAmount = (android.widget.TextView) bindings[6];
        this.tvJiHuoAmount.setTag(null);
        this.tvPinCheAmount = (android.widget.TextView) bindings[4];
        this.tvPinCheAmount.setTag(null);
        this.tvTake = (android.widget.TextView) bindings[8];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-refresh bit; the bit for a new or changed bean is 0x1.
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
        switch (variableId) {
            // id of the "bean" variable
            case 12:
                setBean((com.quaralix.eludriver.traver.bean.TraverExecutionBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(com.quaralix.eludriver.traver.bean.TraverExecutionBean bean) {
        // Swaps the observed bean in slot 0 before storing it, so notices from a previously set
        // bean no longer reach onFieldChange.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public com.quaralix.eludriver.traver.bean.TraverExecutionBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBeanChanged((com.quaralix.eludriver.traver.bean.TraverExecutionBean) object, fieldId);
        }
        return false;
    }

    private boolean onBeanChanged(com.quaralix.eludriver.traver.bean.TraverExecutionBean Bean, int fieldId) {
        // Only whole-bean notices (field id 0) mark the item dirty; a change reported for a single
        // property returns false and causes no rebind.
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
            // Flags are taken and cleared under the lock; bits 0x4 and up are only ever set on
            // this local copy below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangStringTraverExecutionBeanJiHuoAmountEmptyViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringTvStartInfoResourcesGetStringRString = null;
        int javaLangStringTraverExecutionBeanPinCheAmountEmptyViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringTraverExecutionBeanStartAddress = null;
        java.lang.String javaLangStringTraverExecutionBeanStartCity = null;
        android.text.SpannableString stringFormatRNtBeanJiHuoAmountPainting = null;
        boolean javaLangDoubleBeanJiHuoAmount0D = false;
        int javaLangStringTraverExecutionBeanBaoCheAmountEmptyViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringTraverExecutionBeanEndAddress = null;
        java.lang.String javaLangStringTvEndInfoResourcesGetStringRString = null;
        android.text.SpannableString stringFormatRNtBeanPinCheAmount = null;
        boolean beanStatusInt1 = false;
        double javaLangDoubleBeanBaoCheAmount = 0;
        com.quaralix.eludriver.traver.bean.TraverExecutionBean bean = this.bean;
        boolean javaLangDoubleBeanPinCheAmount0D = false;
        java.lang.String javaLangStringTraverExecutionBeanEndCity = null;
        double javaLangDoubleBeanPinCheAmount = 0;
        int beanStatus = 0;
        boolean javaLangDoubleBeanBaoCheAmount0D = false;
        double javaLangDoubleBeanJiHuoAmount = 0;
        android.text.SpannableString stringFormatRNtBeanBaoCheAmountPainting = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null bean all amounts and the status stay 0, so every amount view goes
                // GONE and the confirm view is disabled.
                if (bean != null) {
                    // read bean.startAddress
                    javaLangStringTraverExecutionBeanStartAddress = bean.getStartAddress();
                    // read bean.startCity
                    javaLangStringTraverExecutionBeanStartCity = bean.getStartCity();
                    // read bean.jiHuoAmount
                    javaLangDoubleBeanJiHuoAmount = bean.getJiHuoAmount();
                    // read bean.status
                    beanStatus = bean.getStatus();
                    // read bean.pinCheAmount
                    javaLangDoubleBeanPinCheAmount = bean.getPinCheAmount();
                    // read bean.baoCheAmount
                    javaLangDoubleBeanBaoCheAmount = bean.getBaoCheAmount();
                    // read bean.endAddress
                    javaLangStringTraverExecutionBeanEndAddress = bean.getEndAddress();
                    // read bean.endCity
                    javaLangStringTraverExecutionBeanEndCity = bean.getEndCity();
                }


                // read (bean.startCity) + (tvStartInfo.getResources().getString(R.string.symbol_hengGang_center))
                javaLangStringTvStartInfoResourcesGetStringRString = (javaLangStringTraverExecutionBeanStartCity) + (tvStartInfo.getResources().getString(R.string.symbol_hengGang_center));
                // read 0D == bean.jiHuoAmount
                javaLangDoubleBeanJiHuoAmount0D = 0D == javaLangDoubleBeanJiHuoAmount;
                // read StringHelper.getTraverAmountOneLines(3, bean.jiHuoAmount)
                stringFormatRNtBeanJiHuoAmountPainting = StringHelper.getTraverAmountOneLines(3, javaLangDoubleBeanJiHuoAmount);
                // read bean.status == 1
                beanStatusInt1 = beanStatus == 1;
                // read 0D == bean.pinCheAmount
                javaLangDoubleBeanPinCheAmount0D = 0D == javaLangDoubleBeanPinCheAmount;
                // read StringHelper.getTraverAmountOneLines(1, bean.pinCheAmount)
                stringFormatRNtBeanPinCheAmount = StringHelper.getTraverAmountOneLines(1, javaLangDoubleBeanPinCheAmount);
                // read StringHelper.getTraverAmountOneLines(2, bean.baoCheAmount)
                stringFormatRNtBeanBaoCheAmountPainting = StringHelper.getTraverAmountOneLines(2, javaLangDoubleBeanBaoCheAmount);
                // read 0D == bean.baoCheAmount
                javaLangDoubleBeanBaoCheAmount0D = 0D == javaLangDoubleBeanBaoCheAmount;
                // read (bean.endCity) + (tvEndInfo.getResources().getString(R.string.symbol_hengGang_center))
                javaLangStringTvEndInfoResourcesGetStringRString = (javaLangStringTraverExecutionBeanEndCity) + (tvEndInfo.getResources().getString(R.string.symbol_hengGang_center));
            // Each test records its outcome in a branch bit; of these, only 0x100 (status is not
            // 1) is read later, to decide whether the status == 2 comparison runs.
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangDoubleBeanJiHuoAmount0D) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatusInt1) {
                        // 0x200 marks status == 1; 0x100 marks any other status.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangDoubleBeanPinCheAmount0D) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangDoubleBeanBaoCheAmount0D) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (javaLangStringTvStartInfoResourcesGetStringRString) + (bean.startAddress)
                javaLangStringTraverExecutionBeanStartAddress = (javaLangStringTvStartInfoResourcesGetStringRString) + (javaLangStringTraverExecutionBeanStartAddress);
                // read 0D == bean.jiHuoAmount ? View.GONE : View.VISIBLE
                javaLangStringTraverExecutionBeanJiHuoAmountEmptyViewGONEViewVISIBLE = ((javaLangDoubleBeanJiHuoAmount0D) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read 0D == bean.pinCheAmount ? View.GONE : View.VISIBLE
                javaLangStringTraverExecutionBeanPinCheAmountEmptyViewGONEViewVISIBLE = ((javaLangDoubleBeanPinCheAmount0D) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read 0D == bean.baoCheAmount ? View.GONE : View.VISIBLE
                javaLangStringTraverExecutionBeanBaoCheAmountEmptyViewGONEViewVISIBLE = ((javaLangDoubleBeanBaoCheAmount0D) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (javaLangStringTvEndInfoResourcesGetStringRString) + (bean.endAddress)
                javaLangStringTraverExecutionBeanEndAddress = (javaLangStringTvEndInfoResourcesGetStringRString) + (javaLangStringTraverExecutionBeanEndAddress);
        }
        // Starts false; it becomes true only through the status 1 branch or the status 2 check.
        boolean beanStatusInt1BeanStatusInt2 = false;
        // Reached only when status is not 1. Example: status 2 sets 0x100, compares true and
        // enables confirm; status 3 also sets 0x100 but compares false.
        if ((dirtyFlags & 0x100L) != 0) {

                // read bean.status == 2
                beanStatusInt1BeanStatusInt2 = beanStatus == 2;
        }
        // Status 1 gives true without the status 2 check; for example, status 1 sets 0x200, skips
        // the block above and still yields true.
        if ((dirtyFlags & 0x3L) != 0) {

                // read bean.status == 1 ? true : bean.status == 2
                beanStatusInt1BeanStatusInt2 = ((beanStatusInt1) ? (true) : (beanStatusInt1BeanStatusInt2));
        } else {
                // When neither 0x1 nor 0x2 is set, nothing is applied below, so this value goes
                // unused.
                beanStatusInt1BeanStatusInt2 = false;
        }
        // A zero amount still gets formatted text, but its view is GONE. Example: pinCheAmount 0.0
        // hides tvPinCheAmount while baoCheAmount 150.0 leaves tvBaoCheAmount visible.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaoCheAmount, stringFormatRNtBeanBaoCheAmountPainting);
            this.tvBaoCheAmount.setVisibility(javaLangStringTraverExecutionBeanBaoCheAmountEmptyViewGONEViewVISIBLE);
            // Statuses other than 1 and 2, such as 0 or 3, disable the confirm view.
            this.tvConfirm.setEnabled(beanStatusInt1BeanStatusInt2);
            // The address variables were overwritten above with the full info line (city,
            // separator resource, address), so they no longer hold the bare address.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndInfo, javaLangStringTraverExecutionBeanEndAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvJiHuoAmount, stringFormatRNtBeanJiHuoAmountPainting);
            this.tvJiHuoAmount.setVisibility(javaLangStringTraverExecutionBeanJiHuoAmountEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPinCheAmount, stringFormatRNtBeanPinCheAmount);
            this.tvPinCheAmount.setVisibility(javaLangStringTraverExecutionBeanPinCheAmountEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartInfo, javaLangStringTraverExecutionBeanStartAddress);
        }
    }

    public static ItemTraverExecutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverExecutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding type from the layout resource and attaches to root
        // only when attachToRoot is true.
        return (ItemTraverExecutionBinding)DataBindingUtil.inflate(inflater, com.quaralix.eludriver.R.layout.item_traver_execution, root, attachToRoot, bindingComponent);
    }

    public static ItemTraverExecutionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverExecutionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation with no parent, then the tag check in bind.
        return bind(inflater.inflate(com.quaralix.eludriver.R.layout.item_traver_execution, null, false), bindingComponent);
    }

    public static ItemTraverExecutionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTraverExecutionBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must be tagged layout/item_traver_execution_0; otherwise a RuntimeException
        // names the tag found.
        if (!"layout/item_traver_execution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTraverExecutionBinding(bindingComponent, view);
    }
}
