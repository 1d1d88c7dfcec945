/*
 * Binds the include_order_navi_to_start layout to a ShowWidgetBean, whose showNavi2Start flag
 * shows or hides the whole card, and to a NaviToStartBean that supplies a start address and a
 * distance-and-time text. Setters and bean callbacks only OR bits into mDirtyFlags and request a
 * rebind; executeBindings then re-reads the beans for the set bits and updates the three views.
 * The bits are 0x1 showWidget replaced, 0x2 naviStartBean replaced, 0x4 showNavi2Start, 0x8
 * startAddr, 0x10 disAndTime and 0x20 full refresh. The address line also hides itself whenever
 * the address is null.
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
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.bean.NaviToStartBean;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;

public class IncludeOrderNaviToStartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * This layout has no id-only views, so all three views are found through their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    public final CardView cardView;
    private final TextView startAddrText;
    private final TextView disAndTimeText;
    // variables
    private ShowWidgetBean showWidget;
    private NaviToStartBean naviStartBean;

    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public IncludeOrderNaviToStartBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots, matching local field ids 0 for showWidget and 1 for naviStartBean.
        super(bindingComponent, root, 2);
        // Three slots: 0 is the card root, 1 the address text and 2 the distance-and-time text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.startAddrText = (TextView) bindings[1];
        this.startAddrText.setTag(null);
        this.disAndTimeText = (TextView) bindings[2];
        this.disAndTimeText.setTag(null);
        setRootTag(root);
        // Because of the full-refresh bit, the first pass hides both the card and the address line
        // until beans with values are set, since both start from null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in masks 0x25, 0x2a and 0x32, so it alone redoes every binding.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 131 and 69 are accepted; any other id leaves state untouched and returns false,
        // and a value of the wrong type throws ClassCastException.
        if (131 == variableId) {
            setShowWidget((ShowWidgetBean) variable);
        }
        else if (69 == variableId) {
            setNaviStartBean((NaviToStartBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowWidget(ShowWidgetBean showWidget) {
        // Local field id 0 routes this bean's later property changes to onChangeShowWidget; bit
        // 0x1 affects only the card visibility.
        super.updateRegistration(0, showWidget);
        this.showWidget = showWidget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    public ShowWidgetBean getShowWidget() {
        return showWidget;
    }
    public void setNaviStartBean(NaviToStartBean naviStartBean) {
        // Local field id 1 routes this bean's changes to onChangeNaviStartBean. Bit 0x2 is in both
        // 0x2a and 0x32, so both texts and the address visibility are recomputed.
        super.updateRegistration(1, naviStartBean);
        this.naviStartBean = naviStartBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public NaviToStartBean getNaviStartBean() {
        return naviStartBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowWidget((ShowWidgetBean) object, fieldId);
            case 1 :
                return onChangeNaviStartBean((NaviToStartBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowWidget(ShowWidgetBean ShowWidget, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole bean changed and is handled like replacing it.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // showNavi2Start
            case 129: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNaviStartBean(NaviToStartBean NaviStartBean, int fieldId) {
        // Field ids other than 0, 35 and 134 return false and do not rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // disAndTime
            case 35: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // startAddr
            case 134: {
                // A startAddr change sets 0x8, which is in 0x2a but not 0x32, so the address text
                // and its visibility update while the distance-and-time text is left alone.
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any flags set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showWidgetShowNavi2StartVisibility = 0;
        ShowWidgetBean showWidget = this.showWidget;
        int naviStartBeanStartAddrStartAddrNullnaviStartBeanStartAddrViewGONE = 0;
        NaviToStartBean naviStartBean = this.naviStartBean;
        java.lang.String naviStartBeanDisAndTime = null;
        java.lang.String naviStartBeanStartAddr = null;
        boolean naviStartBeanStartAddrNull = false;

        // 0x25 covers full refresh, showWidget replaced and a showNavi2Start change; a null
        // showWidget yields GONE.
        if ((dirtyFlags & 0x25L) != 0) {
                boolean showWidgetShowNavi2Start = false;
                if (showWidget != null) {
                    // read showWidget.showNavi2Start
                    showWidgetShowNavi2Start = showWidget.isShowNavi2Start();
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(showWidgetShowNavi2Start) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read showWidget.showNavi2Start ? View.VISIBLE : View.GONE
                showWidgetShowNavi2StartVisibility = showWidgetShowNavi2Start ? View.VISIBLE : View.GONE;
        }
        // 0x3a groups every bit that touches naviStartBean, and the inner masks split the work: a
        // disAndTime change (0x10) skips the address branch, and a startAddr change (0x8) skips
        // disAndTime.
        if ((dirtyFlags & 0x3aL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                // A null bean leaves the address null. Only a null address hides the line; any
                // non-null value keeps it VISIBLE.
                if (naviStartBean != null) {
                    // read naviStartBean.startAddr
                    naviStartBeanStartAddr = naviStartBean.getStartAddr();
                }

                // read naviStartBean.startAddr == null
                naviStartBeanStartAddrNull = (naviStartBeanStartAddr) == (null);
                if((dirtyFlags & 0x2aL) != 0) {
                    if(naviStartBeanStartAddrNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read naviStartBean.startAddr == null ? View.GONE : View.VISIBLE
                naviStartBeanStartAddrStartAddrNullnaviStartBeanStartAddrViewGONE = naviStartBeanStartAddrNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x32L) != 0 && naviStartBean != null) {
                // read naviStartBean.disAndTime
                naviStartBeanDisAndTime = naviStartBean.getDisAndTime();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.cardView.setVisibility(showWidgetShowNavi2StartVisibility);
        }
        // Text and visibility are written in the same pass, so when the address becomes null the
        // view receives null text and goes GONE together.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.startAddrText, naviStartBeanStartAddr);
            this.startAddrText.setVisibility(naviStartBeanStartAddrStartAddrNullnaviStartBeanStartAddrViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.disAndTimeText, naviStartBeanDisAndTime);
        }
    }
    /**
     * Inflates with the default binding component and lets DataBindingUtil attach to root when
     * attachToRoot is true.
     */
    public static IncludeOrderNaviToStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeOrderNaviToStartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeOrderNaviToStartBinding>inflate(inflater, R.layout.include_order_navi_to_start, root, attachToRoot, bindingComponent);
    }
    public static IncludeOrderNaviToStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This parentless form inflates with no root and goes through bind, so the root tag is
     * checked.
     */
    public static IncludeOrderNaviToStartBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_order_navi_to_start, null, false), bindingComponent);
    }
    public static IncludeOrderNaviToStartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeOrderNaviToStartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the include_order_navi_to_start root is accepted; any other view
        // throws a RuntimeException naming the tag it had.
        if (!"layout/include_order_navi_to_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderNaviToStartBinding(bindingComponent, view);
    }
}
