/*
 * Fills one execution-list card from a ZhuanXianExecutionBean. setBean registers the bean for
 * change notices in slot 0 and sets dirty bit 0x1, and onChangeBean maps a whole-bean notice back
 * to the same bit. executeBindings then reads the bean's cities, addresses, status and three
 * amounts. From these it builds two route lines and three amount texts through
 * StringHelper.getTraverAmountTwoLines, hides each amount view whose value is exactly zero, and
 * enables the status view only when the status is 0. The id-only views are exposed as fields for
 * the caller to drive.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean;
import com.quaralix.eludriver.util.StringHelper;
import com.nightonke.boommenu.BoomMenuButton;

public class ItemZhuanXianExecutionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These four views have ids but no expressions; they take slots 7 to 10, after the seven
        // expression-bound views in slots 0 to 6.
        sViewsWithIds.put(R.id.bmb_controller, 7);
        sViewsWithIds.put(R.id.tv_take, 8);
        sViewsWithIds.put(R.id.tv_dis_time, 9);
        sViewsWithIds.put(R.id.ll_amount, 10);
    }

    public final BoomMenuButton bmbController;
    public final LinearLayout llAmount;
    private final CardView mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final TextView tvBaoCheAmount;
    public final TextView tvDisTime;
    public final TextView tvJiHuoAmount;
    public final TextView tvOrderStatus;
    public final TextView tvPinCheAmount;
    public final TextView tvTake;
    private ZhuanXianExecutionBean mBean;
    private long mDirtyFlags = -1;

    public ItemZhuanXianExecutionBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot, which setBean fills through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Eleven slots: 0 to 6 for views with expressions and 7 to 10 for the id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bmbController = (BoomMenuButton) bindings[7];
        this.llAmount = (LinearLayout) bindings[10];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvBaoCheAmount = (TextView) bindings[5];
        this.tvBaoCheAmount.setTag(null);
        this.tvOrderStatus = (TextView) bindings[3];
        this.tvOrderStatus.setTag(null);
        // Id-only views such as tvDisTime and tvTake keep their tags; only expression-bound views
        // have the lookup tag cleared.
        this.tvDisTime = (TextView) bindings[9];
        this.tvJiHuoAmount = (TextView) bindings[6];
        this.tvJiHuoAmount.setTag(null);
        this.tvPinCheAmount = (TextView) bindings[4];
        this.tvPinCheAmount.setTag(null);
        this.tvTake = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the invalidate-all bit 0x2, which also clears any pending 0x1; executeBindings
            // treats both bits alike through the mask 0x3.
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
            // Only id 12 is accepted; any other id returns false, and a value that isn't a
            // ZhuanXianExecutionBean throws ClassCastException.
            case 12:
                setBean((ZhuanXianExecutionBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(ZhuanXianExecutionBean Bean) {
        // Registering before storing swaps the listener from the old bean to the new one, so later
        // notices from the new bean arrive at onFieldChange with local id 0; passing null only
        // removes the old registration.
        this.updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public ZhuanXianExecutionBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the only registration, the one made in setBean.
            case 0:
                return onChangeBean((ZhuanXianExecutionBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(ZhuanXianExecutionBean Bean, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty; a notice for any other field id returns
            // false and leaves the views unchanged.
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
        // Copying and zeroing under the lock means a bean change during this pass sets a bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanStartCity = null;
        int beanJiHuoAmount00Beans8Beans0 = 0;
        SpannableString beanJiHuoAmount = null;
        java.lang.String beanEndCity = null;
        SpannableString beanPinCheAmount = null;
        double beanBaoCheAmount = 0.0;
        int beanPinCheAmount00Beans128Beans0 = 0;
        java.lang.String beanStartAddress = null;
        com.quaralix.eludriver.traver.bean.ZhuanXianExecutionBean bean = mBean;
        double beanPinCheAmount0 = 0.0;
        int beanBaoCheAmount00Beans32Beans0 = 0;
        SpannableString androidDatabindingInverseStringofbeanBaoCheAmount = null;
        int beanOrderStatus = 0;
        boolean beanOrderStatus00Beans = false;
        boolean beanJiHuoAmount00Beans = false;
        boolean beanPinCheAmount00Beans = false;
        boolean beanBaoCheAmount00Beans = false;
        java.lang.String beanAndroidStringSymbolHengGangCenterMboundView2AndroidStringEndCity = null;
        double beanJiHuoAmount0 = 0.0;
        java.lang.String beanEndAddress = null;
        java.lang.String beanAndroidStringSymbolHengGangCenterMboundView1AndroidStringStartCity = null;

        // Either bit, 0x1 for a new or changed bean or 0x2 for invalidate-all, re-runs every
        // expression; no property has its own bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean the locals keep their defaults (strings null, numbers 0), so every
            // amount view ends up GONE and the status view enabled.
            if (bean != null) {
                // read bean.startAddress
                beanStartAddress = bean.getStartAddress();
                // read bean.orderStatus
                beanOrderStatus = bean.getOrderStatus();
                // read bean.startCity
                beanStartCity = bean.getStartCity();
                // read bean.jiHuoAmount
                beanJiHuoAmount0 = bean.getJiHuoAmount();
                // read bean.pinCheAmount
                beanPinCheAmount0 = bean.getPinCheAmount();
                // read bean.baoCheAmount
                beanBaoCheAmount = bean.getBaoCheAmount();
                // read bean.endAddress
                beanEndAddress = bean.getEndAddress();
                // read bean.endCity
                beanEndCity = bean.getEndCity();
            }

            // read bean.orderStatus == 0
            beanOrderStatus00Beans = (beanOrderStatus) == (0);
            // Route line is city, then the separator string resource, then address. A null city or
            // address appears as the text null, because Java string concatenation renders null
            // that way.
            beanAndroidStringSymbolHengGangCenterMboundView1AndroidStringStartCity = beanStartCity + mboundView1.getResources().getString(R.string.symbol_hengGang_center) + beanStartAddress;
            // The first argument given to StringHelper differs per amount: 3 here, 1 for
            // pinCheAmount and 2 for baoCheAmount below.
            beanJiHuoAmount = StringHelper.getTraverAmountTwoLines(3, beanJiHuoAmount0);
            // read bean.jiHuoAmount == 0
            beanJiHuoAmount00Beans = (beanJiHuoAmount0) == (0);
            beanPinCheAmount = StringHelper.getTraverAmountTwoLines(1, beanPinCheAmount0);
            // read bean.pinCheAmount == 0
            beanPinCheAmount00Beans = (beanPinCheAmount0) == (0);
            // read bean.baoCheAmount == 0
            beanBaoCheAmount00Beans = (beanBaoCheAmount) == (0);
            androidDatabindingInverseStringofbeanBaoCheAmount = StringHelper.getTraverAmountTwoLines(2, beanBaoCheAmount);
            beanAndroidStringSymbolHengGangCenterMboundView2AndroidStringEndCity = beanEndCity + mboundView2.getResources().getString(R.string.symbol_hengGang_center) + beanEndAddress;
            // Bits 0x4 to 0x80 record which side of each zero test was taken; they are written
            // only to the local copy, never back to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanJiHuoAmount00Beans) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanPinCheAmount00Beans) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanBaoCheAmount00Beans) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // android:visibility
            beanJiHuoAmount00Beans8Beans0 = ((beanJiHuoAmount00Beans) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // android:visibility
            beanPinCheAmount00Beans128Beans0 = ((beanPinCheAmount00Beans) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // android:visibility
            beanBaoCheAmount00Beans32Beans0 = ((beanBaoCheAmount00Beans) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Every view update sits under the same 0x3 test as the reads, so a pass with neither bit
        // set leaves all views untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, beanAndroidStringSymbolHengGangCenterMboundView1AndroidStringStartCity);
            TextViewBindingAdapter.setText(this.mboundView2, beanAndroidStringSymbolHengGangCenterMboundView2AndroidStringEndCity);
            TextViewBindingAdapter.setText(this.tvBaoCheAmount, androidDatabindingInverseStringofbeanBaoCheAmount);
            // GONE, not INVISIBLE, so a zero amount gives up its space in the row; for example,
            // amounts 0.0, 50.0 and 0.0 leave only the baoChe view laid out. The test is exact:
            // 0.0 or -0.0 hides the view, while 0.001 still shows.
            this.tvBaoCheAmount.setVisibility(beanBaoCheAmount00Beans32Beans0);
            // Enabled only when orderStatus is 0; any other value, negative ones included,
            // disables the view.
            this.tvOrderStatus.setEnabled(beanOrderStatus00Beans);
            TextViewBindingAdapter.setText(this.tvJiHuoAmount, beanJiHuoAmount);
            this.tvJiHuoAmount.setVisibility(beanJiHuoAmount00Beans8Beans0);
            TextViewBindingAdapter.setText(this.tvPinCheAmount, beanPinCheAmount);
            this.tvPinCheAmount.setVisibility(beanPinCheAmount00Beans128Beans0);
        }
    }

    public static ItemZhuanXianExecutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianExecutionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Honours root and attachToRoot; as a list item this is the overload that inflates into a
        // parent without attaching.
        return DataBindingUtil.<ItemZhuanXianExecutionBinding>inflate(inflater, R.layout.item_zhuanxian_execution, root, attachToRoot, bindingComponent);
    }

    public static ItemZhuanXianExecutionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianExecutionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_zhuanxian_execution, null, false), bindingComponent);
    }

    public static ItemZhuanXianExecutionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemZhuanXianExecutionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the root's tag to be this layout's _0 tag; otherwise throws with the actual tag
        // in the message.
        if (!"layout/item_zhuanxian_execution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemZhuanXianExecutionBinding(bindingComponent, view);
    }
}
