/*
 * Shows one TraverBean in the item_zhuanxian card: start and end city and address, plus
 * pinCheAmount and baoCheAmount formatted by StringHelper.getTraverAmountTwoLines with type 1 and
 * type 2. Each address view is GONE when EmptyUtils reports the address empty, and each amount
 * view is GONE when its amount is exactly 0.0. The bean is registered in observable slot 0, so
 * setBean or a whole-object change signal sets bit 0x1. The next executeBindings then computes
 * every text and visibility and writes them in one pass. tvDisTime, tvConfirm and llAmount carry
 * no expressions and are left to callers through public fields.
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

public class ItemZhuanxianBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 7 to 9; slots 0 to 6 hold the root card and the six bound TextViews.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_dis_time, 7);
        sViewsWithIds.put(R.id.ll_amount, 8);
        sViewsWithIds.put(R.id.tv_confirm, 9);
    }
    // views
    private final android.support.v7.widget.CardView cardRoot;
    public final android.widget.TextView tvBaoCheAmount;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvDisTime;
    private final android.widget.TextView tvEndAddress;
    private final android.widget.TextView tvEndCity;
    public final android.widget.TextView tvPinCheAmount;
    private final android.widget.TextView tvStartAddress;
    private final android.widget.TextView tvStartCity;
    public final android.widget.LinearLayout llAmount;
    // variables
    private com.quaralix.eludriver.traver.bean.TraverBean bean;

    private long mDirtyFlags = -1L;

    public ItemZhuanxianBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot for the bean. The 10 given to mapBindings sizes the array for slots
        // 0 to 9.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.llAmount = (android.widget.LinearLayout) bindings[8];
        this.cardRoot = (android.support.v7.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.tvStartCity = (android.widget.TextView) bindings[1];
        this.tvStartCity.setTag(null);
        this.tvStartAddress = (android.widget.TextView) bindings[2];
        this.tvStartAddress.setTag(null);
        this.tvEndCity = (android.widget.TextView) bindings[3];
        this.tvEndCity.setTag(null);
        this.tvEndAddress = (android.widget.TextView) bindings[4];
        this.tvEndAddress.setTag(null);
        this.tvBaoCheAmount = (android.widget.TextView) bindings[6];
        this.tvBaoCheAmount.setTag(null);
        this.tvConfirm = (android.widget.TextView) bindings[9];
        this.tvDisTime = (android.widget.TextView) bindings[7];
        this.tvPinCheAmount = (android.widget.TextView) bindings[5];
        this.tvPinCheAmount.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so with no bean both addresses and both amounts start out
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 12 is accepted; any other id returns false.
            case 12 :
                setBean((com.quaralix.eludriver.traver.bean.TraverBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(com.quaralix.eludriver.traver.bean.TraverBean bean) {
        // Moves observation in slot 0 to the new bean before storing it; null unregisters the old
        // one.
        updateRegistration(0, bean);
        this.bean = bean;
        synchronized(this) {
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
        switch (localFieldId) {
            case 0 :
                return onBeanChanged((com.quaralix.eludriver.traver.bean.TraverBean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bean dirty and returns true for a rebind; any other field id is
     * ignored.
     */
    private boolean onBeanChanged(com.quaralix.eludriver.traver.bean.TraverBean object, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving mid-pass starts
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        android.text.SpannableString beanBaoCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf2JavaLangObjectBeanBaoCheAmount = null;
        java.lang.String beanEndCity = null;
        int beanBaoCheAmount0 = 0;
        boolean beanPinCheAmount0Boolean = false;
        boolean beanBaoCheAmount0Boolean = false;
        boolean beanStartAddressIsEmpty = false;
        int beanPinCheAmount0 = 0;
        // A single read keeps every value in this pass from one bean.
        com.quaralix.eludriver.traver.bean.TraverBean bean = this.bean;
        double beanPinCheAmount = 0.0;
        double beanBaoCheAmount = 0.0;
        java.lang.String beanEndAddress = null;
        java.lang.String beanStartCity = null;
        int beanStartAddress0 = 0;
        java.lang.String beanStartAddress = null;
        android.text.SpannableString beanPinCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf1 = null;
        boolean beanEndAddress0Boolean = false;
        int beanEndAddress0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, both addresses stay null and both amounts stay 0.0, so all
                // four conditional views end up GONE. getTraverAmountTwoLines is still called with
                // 0.0.
                if (bean != null) {
                    // read bean.startAddress
                    beanStartAddress = bean.getStartAddress();
                    // read bean.startCity
                    beanStartCity = bean.getStartCity();
                    // read bean.pinCheAmount
                    beanPinCheAmount = bean.getPinCheAmount();
                    // read bean.baoCheAmount
                    beanBaoCheAmount = bean.getBaoCheAmount();
                    // read bean.endAddress
                    beanEndAddress = bean.getEndAddress();
                    // read bean.endCity
                    beanEndCity = bean.getEndCity();
                }


                // read EmptyUtils.isEmpty(bean.startAddress)
                beanStartAddressIsEmpty = com.blankj.utilcode.util.EmptyUtils.isEmpty(beanStartAddress);
                // read StringHelper.getTraverAmountTwoLines(1,bean.pinCheAmount)
                beanPinCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf1 = com.quaralix.eludriver.util.StringHelper.getTraverAmountTwoLines(1,beanPinCheAmount);
                // read bean.pinCheAmount == 0.0
                beanPinCheAmount0Boolean = beanPinCheAmount == 0.0;
                // read bean.baoCheAmount == 0.0
                beanBaoCheAmount0Boolean = beanBaoCheAmount == 0.0;
                // read StringHelper.getTraverAmountTwoLines(2,bean.baoCheAmount)
                beanBaoCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf2JavaLangObjectBeanBaoCheAmount = com.quaralix.eludriver.util.StringHelper.getTraverAmountTwoLines(2,beanBaoCheAmount);
                // read EmptyUtils.isEmpty(bean.endAddress)
                beanEndAddress0Boolean = com.blankj.utilcode.util.EmptyUtils.isEmpty(beanEndAddress);
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStartAddressIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanPinCheAmount0Boolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanBaoCheAmount0Boolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanEndAddress0Boolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read EmptyUtils.isEmpty(bean.endAddress)?View.GONE:View.VISIBLE
                beanEndAddress0 = beanEndAddress0Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
                // read bean.baoCheAmount==0.0?View.GONE:View.VISIBLE
                beanBaoCheAmount0 = beanBaoCheAmount0Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
                // read bean.pinCheAmount==0.0?View.GONE:View.VISIBLE
                beanPinCheAmount0 = beanPinCheAmount0Boolean ? android.view.View.GONE : android.view.View.VISIBLE;
                // read EmptyUtils.isEmpty(bean.startAddress)?View.GONE:View.VISIBLE
                beanStartAddress0 = beanStartAddressIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // Each view gets its text and then its visibility in the same pass, so a hidden view still
        // holds the latest value.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartCity, beanStartCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartAddress, beanStartAddress);
            this.tvStartAddress.setVisibility(beanStartAddress0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndCity, beanEndCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndAddress, beanEndAddress);
            this.tvEndAddress.setVisibility(beanEndAddress0);
            // The SpannableString keeps its spans through setText, and the write is skipped when
            // it equals the current text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaoCheAmount, beanBaoCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf2JavaLangObjectBeanBaoCheAmount);
            this.tvBaoCheAmount.setVisibility(beanBaoCheAmount0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPinCheAmount, beanPinCheAmountStringUtilGetTraverAmountTwoLinesIntegerValueOf1);
            this.tvPinCheAmount.setVisibility(beanPinCheAmount0);
        }
    }

    public static ItemZhuanxianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanxianBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil maps item_zhuanxian to this class.
        return (ItemZhuanxianBinding) DataBindingUtil.inflate(inflater, R.layout.item_zhuanxian, root, attachToRoot, bindingComponent);
    }

    public static ItemZhuanxianBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanxianBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied, then checks the tag
        // through bind.
        return bind(inflater.inflate(R.layout.item_zhuanxian, null, false), bindingComponent);
    }

    public static ItemZhuanxianBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanxianBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view from another layout, or for a root whose tag an earlier bind already
        // cleared.
        if (!"layout/item_zhuanxian_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZhuanxianBinding(bindingComponent, view);
    }
}
