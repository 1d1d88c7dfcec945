/*
 * Fills the statistics header from a StatisticsBean: the order count and overall rate come from
 * the bean's detail object, and the favorable rate comes from the bean itself. The detail object
 * is observed in slot 0 and the bean in slot 1. Changes are recorded as bits in dirtyFlags: 0x1
 * for the detail object, 0x2 for the bean and 0x4 for a full refresh. executeBindings clears the
 * bits and rewrites only the texts whose sources changed; the two images are left to callers.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.menumore.bean.StatisticsBean;
import com.quaralix.eludriver.menumore.bean.StatisticsDetailBean;

public class ActivityMoreStatisticsHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the picture and background images, which carry no bound data, to slots 4 and 5.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * bgView and picView are never written by executeBindings; callers load them themselves.
     */
    @NonNull
    public final ImageView bgView;
    @NonNull
    public final ImageView picView;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView countView;
    @NonNull
    private final TextView rateView;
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
        sViewsWithIds.put(R.id.iv_pic, 4);
        sViewsWithIds.put(R.id.iv_bg, 5);
    }

    /**
     * The 2 reserves the two observable slots. mapBindings returns six views: the root
     * RelativeLayout, three bound TextViews and the two id-only images, which keep their tags.
     */
    public ActivityMoreStatisticsHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bgView = (ImageView) bindings[5];
        this.picView = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        this.rateView = (TextView) bindings[2];
        this.rateView.setTag(null);
        this.favorableRateView = (TextView) bindings[3];
        this.favorableRateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both masks, 0x7 and 0x6, so every text is recomputed.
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
        // Slot 0 is the detail object registered in executeBindings, and slot 1 is the bean
        // registered in setBean.
        switch (localFieldId) {
            case 0:
                return onChangeBeanOrdersRateDto((StatisticsDetailBean) object, fieldId);
            case 1:
                return onChangeBean((StatisticsBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBeanOrdersRateDto(StatisticsDetailBean OrdersRateDto, int fieldId) {
        // Only field id 0 sets bit 0x1, which refreshes the count and overall rate but not the
        // favorable rate.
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
        // Field id 0 on the bean sets bit 0x2, which refreshes all three texts.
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
        // The flags are taken and cleared under the lock, so bits set during this pass schedule
        // another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        double beanOrdersRateDtoAllS = 0d;
        java.lang.String beanOrdersRateDto = null;
        double beanFavorableRate = 0;
        java.lang.String beanFavorableRateJavaLangString = null;
        com.quaralix.eludriver.menumore.bean.StatisticsDetailBean beanOrdersRateDto2 = null;
        com.quaralix.eludriver.menumore.bean.StatisticsBean bean2 = bean;
        String beanOrdersRateDtoCount = null;
        int beanOrdersRateDtoCount2 = 0;

        // All three bits recompute the count and the overall rate, because a changed bean can
        // carry a different detail object.
        if ((dirtyFlags & 0x7L) != 0) {


            if (bean2 != null) {
                // read bean.ordersRateDto
                beanOrdersRateDto2 = bean2.getOrdersRateDto();
            }
            // Moves the slot 0 listener onto the current detail object, or drops it when none is
            // present.
            updateRegistration(0, beanOrdersRateDto2);


            // aLLs is read as a field and count through its getter; both become 0 when the detail
            // object is absent.
            if ((dirtyFlags & 0x7L) != 0) {
                // read bean.ordersRateDto.aLLs
                beanOrdersRateDtoAllS = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.aLLs : 0;
                // read bean.ordersRateDto.count
                beanOrdersRateDtoCount2 = (beanOrdersRateDto2 != null) ? beanOrdersRateDto2.getCount() : 0;
            }


            // read FormatUtil.double2percent(bean.ordersRateDto.aLLs)
            beanOrdersRateDto = com.quaralix.eludriver.util.FormatUtil.double2percent(beanOrdersRateDtoAllS);
            // read bean.ordersRateDto.count + ""
            beanOrdersRateDtoCount = (beanOrdersRateDtoCount2) + ("");
        }
        // The favorable rate depends only on the bean, so only bits 0x2 and 0x4 recompute it.
        // Concatenation shows 0.95 as "0.95", and a missing bean as "0.0".
        if ((dirtyFlags & 0x6L) != 0) {

            if (bean2 != null) {
                // read bean.favorableRate
                beanFavorableRate = bean2.getFavorableRate();
            }


            // read bean.favorableRate + ""
            beanFavorableRateJavaLangString = (beanFavorableRate) + ("");
        }
        // rateView receives the double2percent string held in beanOrdersRateDto, and countView
        // receives the count as plain text, for example "12", or "0" with no detail object.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.countView, beanOrdersRateDtoCount);
            TextViewBindingAdapter.setText(this.rateView, beanOrdersRateDto);
        }
        // Skipped when only the detail object changed, so the favorable rate keeps its last text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.favorableRateView, beanFavorableRateJavaLangString);
        }
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the application-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passed through bind, so the tag check
        // also guards this path.
        return bind(inflater.inflate(R.layout.activity_more_statistics_header, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding for this layout; the cast assumes it is this class.
        return (ActivityMoreStatisticsHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_more_statistics_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMoreStatisticsHeaderBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        ActivityMoreStatisticsHeaderBinding binding = null;
        // The root tag
        Object tag = view.getTag();
        // A root inflated from any other layout, or one with no tag, is rejected with a
        // RuntimeException that names the tag found.
        if (!"layout/activity_more_statistics_header_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        binding = new ActivityMoreStatisticsHeaderBinding(bindingComponent, view);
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
        // bean, so only the current bean can set bit 0x2.
        updateRegistration(1, bean);
        this.bean = bean;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces the change under id 12, then schedules a pass in which bit 0x2 refreshes all
        // three texts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
