/*
 * Fills six per-category rate texts from the detail object of a StatisticsBean, each formatted by
 * FormatUtil.double2percent. Like the full statistics screen, it observes the detail object in
 * slot 0 and the bean in slot 1. Changes are recorded as dirty bits: 0x1 for the detail object,
 * 0x2 for the bean and 0x4 for a full refresh. This layout has no text outside the detail object,
 * so executeBindings uses the single mask 0x7 and any pending bit rewrites all six texts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.StatisticsBean;
import com.quaralix.eludriver.menumore.bean.StatisticsDetailBean;

public class ActivityMoreStatisticsContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left null because every view except the root carries a binding expression, so none has to be
     * found by id.
     */
    private static final SparseIntArray sViewsWithIds;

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
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView djView;
    // variables
    @Nullable
    private StatisticsBean bean;
    // status bit
    private long dirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The 2 reserves the observable slots used by executeBindings and setBean. mapBindings returns
     * seven views, the root LinearLayout and six TextViews, and all of their tags are cleared.
     */
    public ActivityMoreStatisticsContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.czcView = (TextView) bindings[1];
        this.czcView.setTag(null);
        this.djView = (TextView) bindings[2];
        this.djView.setTag(null);
        this.kcView = (TextView) bindings[3];
        this.kcView.setTag(null);
        this.sfcView = (TextView) bindings[4];
        this.sfcView.setTag(null);
        this.zcView = (TextView) bindings[5];
        this.zcView.setTag(null);
        this.zxView = (TextView) bindings[6];
        this.zxView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside the only mask, 0x7, so a full refresh rewrites all six texts.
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
            // Id 12 selects the bean, the same id that setBean announces; any other id returns
            // false.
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
        // Slot 0 is the detail object and slot 1 is the bean; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeBeanOrdersRateDto((StatisticsDetailBean) object, fieldId);
            case 1:
                return onChangeBean((StatisticsBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeanOrdersRateDto(StatisticsDetailBean OrdersRateDto, int fieldId) {
        // Only field id 0 on the detail object sets bit 0x1; other property ids return false and
        // set nothing.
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
        // Field id 0 on the bean sets bit 0x2; other ids are ignored.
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
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double beanOrdersRateDtoDj = 0;
        double beanOrdersRateDtoZc = 0;
        double beanOrdersRateDtoZx = 0;
        double beanOrdersRateDtoSfc = 0;
        double beanOrdersRateDtoCzc = 0;
        double beanOrdersRateDtoKc = 0;
        java.lang.String beanOrdersRateDtoCzcJavaLangString = null;
        // The field is read once, so the whole pass works from a single bean.
        com.quaralix.eludriver.menumore.bean.StatisticsBean bean3 = bean;
        java.lang.String beanOrdersRateDtoDjJavaLangString = null;
        com.quaralix.eludriver.menumore.bean.StatisticsDetailBean beanOrdersRateDto = null;
        java.lang.String beanOrdersRateDtoKcJavaLangString = null;
        java.lang.String beanOrdersRateDtoSfcJavaLangString = null;
        java.lang.String beanOrdersRateDtoZcJavaLangString = null;
        java.lang.String beanOrdersRateDtoZxJavaLangString = null;

        // Any of the three bits triggers a full recompute, because there is no text that depends
        // on only one source.
        if ((dirtyFlags & 0x7L) != 0) {


            if (bean3 != null) {
                // read bean.ordersRateDto
                beanOrdersRateDto = bean3.getOrdersRateDto();
            }
            // Moves the slot 0 listener onto the current detail object, or drops it when the bean
            // or its detail object is null.
            updateRegistration(0, beanOrdersRateDto);


            // Each missing value becomes 0, so with no bean all six texts show double2percent(0).
            if ((dirtyFlags & 0x7L) != 0) {
                // read bean.ordersRateDto.dj
                beanOrdersRateDtoDj = (beanOrdersRateDto != null) ? beanOrdersRateDto.getDj() : 0;
                // read bean.ordersRateDto.zc
                beanOrdersRateDtoZc = (beanOrdersRateDto != null) ? beanOrdersRateDto.getZc() : 0;
                // read bean.ordersRateDto.zx
                beanOrdersRateDtoZx = (beanOrdersRateDto != null) ? beanOrdersRateDto.getZx() : 0;
                // read bean.ordersRateDto.sfc
                beanOrdersRateDtoSfc = (beanOrdersRateDto != null) ? beanOrdersRateDto.getSfc() : 0;
                // read bean.ordersRateDto.czc
                beanOrdersRateDtoCzc = (beanOrdersRateDto != null) ? beanOrdersRateDto.getCzc() : 0;
                // read bean.ordersRateDto.kc
                beanOrdersRateDtoKc = (beanOrdersRateDto != null) ? beanOrdersRateDto.getKc() : 0;
            }


            // read FormatUtil.double2percent(bean.ordersRateDto.dj)
            beanOrdersRateDtoDjJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoDj);
            // read FormatUtil.double2percent(bean.ordersRateDto.zc)
            beanOrdersRateDtoZcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoZc);
            // read FormatUtil.double2percent(bean.ordersRateDto.zx)
            beanOrdersRateDtoZxJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoZx);
            // read FormatUtil.double2percent(bean.ordersRateDto.sfc)
            beanOrdersRateDtoSfcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoSfc);
            // read FormatUtil.double2percent(bean.ordersRateDto.kc)
            beanOrdersRateDtoKcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoKc);
            // read FormatUtil.double2percent(bean.ordersRateDto.czc)
            beanOrdersRateDtoCzcJavaLangString = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoCzc);
        }
        // All six texts are written together, always with values from the same detail object read
        // in this pass.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.czcView, beanOrdersRateDtoCzcJavaLangString);
            TextViewBindingAdapter.setText(this.djView, beanOrdersRateDtoDjJavaLangString);
            TextViewBindingAdapter.setText(this.kcView, beanOrdersRateDtoKcJavaLangString);
            TextViewBindingAdapter.setText(this.sfcView, beanOrdersRateDtoSfcJavaLangString);
            TextViewBindingAdapter.setText(this.zcView, beanOrdersRateDtoZcJavaLangString);
            TextViewBindingAdapter.setText(this.zxView, beanOrdersRateDtoZxJavaLangString);
        }
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passed through bind, so the tag check
        // also guards this path.
        return bind(inflater.inflate(R.layout.activity_more_statistics_content, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout; the cast assumes it is this class.
        return (ActivityMoreStatisticsContentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_statistics_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsContentBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        ActivityMoreStatisticsContentBinding binding = null;
        // The root tag
        Object tag = view.getTag();
        // A root inflated from any other layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_more_statistics_content_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        binding = new ActivityMoreStatisticsContentBinding(bindingComponent, view);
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
        // Registering the new bean in slot 1 before storing it drops the listener on the previous
        // bean. Bit 0x2 then makes the next pass re-read the detail object and move the slot 0
        // listener as well.
        updateRegistration(1, bean);
        this.bean = bean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
