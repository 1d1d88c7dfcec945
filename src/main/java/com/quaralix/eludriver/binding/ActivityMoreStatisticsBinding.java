/*
 * Shows order statistics from a StatisticsBean on a scrolling screen: an order count, a favorable
 * rate, an overall rate and six per-category rates. The category values come from the bean's
 * detail object. The binding observes two objects, the detail object in slot 0 and the bean in
 * slot 1, and records changes as bits in dirtyFlags: 0x1 when the detail object changes, 0x2 when
 * the bean is set or changes, and 0x4 for a full refresh. setBean, onFieldChange and invalidateAll
 * set bits and request a rebind. executeBindings then clears the bits, recomputes only the texts
 * that depend on them and writes them into the TextViews.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.StatisticsBean;
import com.quaralix.eludriver.menumore.bean.StatisticsDetailBean;

public class ActivityMoreStatisticsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the picture and name views, which carry no bound data, to slots 10 and 11.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * picView and nameView are never written by executeBindings; callers fill them themselves.
     */
    @NonNull
    public final ImageView picView;
    @NonNull
    public final TextView nameView;
    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView djView;
    @NonNull
    private final TextView allRateView;
    @NonNull
    private final TextView kcView;
    @NonNull
    private final TextView zxView;
    @NonNull
    private final TextView zcView;
    @NonNull
    private final TextView czcView;
    @NonNull
    private final TextView sfcView;
    @NonNull
    private final TextView countView;
    @NonNull
    private final TextView favorableRateView;
    // variables
    @Nullable
    private StatisticsBean bean;
    // status bit
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_pic, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
    }

    /**
     * The 2 passed to the superclass reserves the two observable slots used by executeBindings
     * (slot 0) and setBean (slot 1). mapBindings returns twelve views: the scroll view, nine bound
     * TextViews and the two id-only views.
     */
    public ActivityMoreStatisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.picView = (ImageView) bindings[10];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.allRateView = (TextView) bindings[2];
        this.allRateView.setTag(null);
        this.favorableRateView = (TextView) bindings[3];
        this.favorableRateView.setTag(null);
        this.czcView = (TextView) bindings[4];
        this.czcView.setTag(null);
        this.djView = (TextView) bindings[5];
        this.djView.setTag(null);
        this.kcView = (TextView) bindings[6];
        this.kcView.setTag(null);
        this.sfcView = (TextView) bindings[7];
        this.sfcView.setTag(null);
        this.zcView = (TextView) bindings[8];
        this.zcView.setTag(null);
        this.zxView = (TextView) bindings[9];
        this.zxView.setTag(null);
        this.nameView = (TextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both masks used in executeBindings, 0x7 and 0x6, so a full
            // refresh recomputes every text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 12 is the same id that setBean announces; any other id returns false and leaves
            // the bean unchanged.
            case 12:
                setBean((StatisticsBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observable slot: slot 0 is the detail object registered in
        // executeBindings, and slot 1 is the bean registered in setBean. Any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeBeanOrdersRateDto((StatisticsDetailBean) object, fieldId);
            case 1:
                return onChangeBean((StatisticsBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeanOrdersRateDto(StatisticsDetailBean OrdersRateDto, int fieldId) {
        // Only field id 0 sets bit 0x1; every other property id returns false and sets no bit.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeBean(StatisticsBean Bean, int fieldId) {
        // Field id 0 on the bean sets bit 0x2, and that bit lies in both masks, so it refreshes
        // the detail texts and the favorable rate.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so bits that a listener sets during this
        // pass lead to another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double beanOrdersRateDtoDj = 0;
        double beanOrdersRateDtoZc = 0;
        double beanFavorableRate = 0;
        double beanOrdersRateDtoZx = 0;
        double beanOrdersRateDtoSfc = 0;
        String jav_lang_StringBeanFavorableRate = null;
        double beanOrdersRateDtoCzc = 0;
        double beanOrdersRateDtoAllS = 0d;
        double beanOrdersRateDtoKc = 0;
        String beanOrdersRateDtoCount = null;
        java.lang.String beanOrdersRateDtoDjJavaLangString = null;
        java.lang.String beanOrdersRateDtoZcJavaLangString = null;
        int beanOrdersRateDtoCount2 = 0;
        java.lang.String beanOrdersRateDtoZxJavaLangString = null;
        java.lang.String beanOrdersRateDtoSfcJavaLangString = null;
        java.lang.String beanOrdersRateDtoAllSJavaLangString = null;
        java.lang.String beanOrdersRateDtoKcJavaLangString = null;
        java.lang.String beanOrdersRateDtoCzcJavaLangString = null;
        com.quaralix.eludriver.menumore.bean.StatisticsDetailBean beanOrdersRateDto2 = null;
        // The field is read once, so every read in this pass sees the same bean even if setBean
        // runs meanwhile.
        com.quaralix.eludriver.menumore.bean.StatisticsBean bean2 = bean;

        // All three bits refresh the detail texts, because a new or changed bean can carry a
        // different detail object.
        if ((dirtyFlags & 0x7L) != 0) {


            if (bean2 != null) {
                // read bean.ordersRateDto
                beanOrdersRateDto2 = bean2.getOrdersRateDto();
            }
            // Moves the slot 0 listener onto the detail object the bean now holds. When the bean
            // or its detail object is null, the old listener is dropped and nothing is observed.
            updateRegistration(0, beanOrdersRateDto2);


            // With no detail object every value falls back to 0. aLLs is read as a field, and the
            // others are read through getters.
            if ((dirtyFlags & 0x7L) != 0) {
                // read bean.ordersRateDto.dj
                beanOrdersRateDtoDj = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getDj() : 0;
                // read bean.ordersRateDto.zc
                beanOrdersRateDtoZc = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getZc() : 0;
                // read bean.ordersRateDto.zx
                beanOrdersRateDtoZx = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getZx() : 0;
                // read bean.ordersRateDto.sfc
                beanOrdersRateDtoSfc = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getSfc() : 0;
                // read bean.ordersRateDto.czc
                beanOrdersRateDtoCzc = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getCzc() : 0;
                // read bean.ordersRateDto.aLLs
                beanOrdersRateDtoAllS = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.aLLs : 0;
                // read bean.ordersRateDto.kc
                beanOrdersRateDtoKc = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getKc() : 0;
                // read bean.ordersRateDto.count
                beanOrdersRateDtoCount2 = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getCount() : 0;
            }


            // read FormatUtil.double2percent(bean.ordersRateDto.dj)
            beanOrdersRateDtoDjJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoDj);
            // read FormatUtil.double2percent(bean.ordersRateDto.zc)
            beanOrdersRateDtoZcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoZc);
            // read FormatUtil.double2percent(bean.ordersRateDto.zx)
            beanOrdersRateDtoZxJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoZx);
            // read FormatUtil.double2percent(bean.ordersRateDto.sfc)
            beanOrdersRateDtoSfcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoSfc);
            // read FormatUtil.double2percent(bean.ordersRateDto.aLLs)
            beanOrdersRateDtoAllSJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoAllS);
            // read FormatUtil.double2percent(bean.ordersRateDto.kc)
            beanOrdersRateDtoKcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoKc);
            // read bean.ordersRateDto.count + ""
            beanOrdersRateDtoCount = (beanOrdersRateDtoCount2) + ("");
            // read FormatUtil.double2percent(bean.ordersRateDto.czc)
            beanOrdersRateDtoCzcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoCzc);
        }
        // Only bits 0x2 and 0x4 recompute the favorable rate, so a change on the detail object
        // alone (0x1) leaves it as it was. The rate is turned into text by concatenation, not by
        // double2percent: 0.95 shows as "0.95", and a missing bean shows as "0.0".
        if ((dirtyFlags & 0x6L) != 0) {

            if (bean2 != null) {
                // read bean.favorableRate
                beanFavorableRate = bean2.getFavorableRate();
            }


            // read bean.favorableRate + ""
            jav_lang_StringBeanFavorableRate = (beanFavorableRate) + ("");
        }
        // The count is also concatenated, so 12 orders show as "12" and a missing detail object
        // shows as "0". The eight rates all go through FormatUtil.double2percent, including the
        // value 0 when no detail object is present.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.countView, beanOrdersRateDtoCount);
            TextViewBindingAdapter.setText(this.allRateView, beanOrdersRateDtoAllSJavaLangString);
            TextViewBindingAdapter.setText(this.czcView, beanOrdersRateDtoCzcJavaLangString);
            TextViewBindingAdapter.setText(this.djView, beanOrdersRateDtoDjJavaLangString);
            TextViewBindingAdapter.setText(this.kcView, beanOrdersRateDtoKcJavaLangString);
            TextViewBindingAdapter.setText(this.sfcView, beanOrdersRateDtoSfcJavaLangString);
            TextViewBindingAdapter.setText(this.zcView, beanOrdersRateDtoZcJavaLangString);
            TextViewBindingAdapter.setText(this.zxView, beanOrdersRateDtoZxJavaLangString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.favorableRateView, jav_lang_StringBeanFavorableRate);
        }
    }

    @NonNull
    public static ActivityMoreStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passed through bind, so the tag check
        // also guards this path.
        return bind(inflater.inflate(R.layout.activity_more_statistics, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout; the cast assumes it is this class.
        return (ActivityMoreStatisticsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_statistics, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        ActivityMoreStatisticsBinding binding = null;
        // The root tag
        Object tag = view.getTag();
        // A root inflated from any other layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_more_statistics_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        binding = new ActivityMoreStatisticsBinding(bindingComponent, view);
        return binding;
    }

    /**
     * Get the Bean.
     *
     * @return StatisticsBean
     */
    @Nullable
    public StatisticsBean getBean() {
        return bean;
    }

    public void setBean(@Nullable StatisticsBean bean) {
        // Registering the new bean in slot 1 before storing it also drops the listener on the
        // previous bean, so only the current bean can set bit 0x2 through onChangeBean.
        updateRegistration(1, bean);
        this.bean = bean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces the change under id 12, then schedules a pass in which bit 0x2 refreshes every
        // text.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
