/*
 * Connects the include_order_navi layout to two observable beans: a ShowWidgetBean whose showNavi
 * flag shows or hides the whole card, and a NaviBean whose strings fill the route and next-turn
 * texts. Setters and bean callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later reads those bits, re-reads just the affected bean fields and writes them
 * into the views. The bits are 0x1 showWidget replaced, 0x2 naviBean replaced, 0x4 showNavi, 0x8
 * curStepDistance, 0x10 nextRoad, 0x20 destination, 0x40 pathDistance, 0x80 pathTime and 0x100
 * full refresh.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.view.NextTurnTipView;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.bean.NaviBean;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;

public class IncludeOrderNaviBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * These views carry only an id in the layout and map to slots 7 to 10 of the bindings array,
     * after the tagged views in slots 0 to 6 that receive bound values.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.ll_detail, 7);
        viewsWithIds.put(R.id.nttv_icon_type, 8);
        viewsWithIds.put(R.id.ll_general, 9);
        viewsWithIds.put(R.id.rl_desc_show, 10);
    }
    // views
    public final CardView cardView;
    /**
     * detailLayout, generalLayout, turnTipView and descLayout are public for callers, but no
     * binding in this class writes to them.
     */
    public final LinearLayout detailLayout;
    public final LinearLayout generalLayout;
    private final TextView destinationText;
    private final TextView pathDistanceText;
    private final TextView pathTimeText;
    private final TextView destinationSubText;
    public final NextTurnTipView turnTipView;
    public final RelativeLayout descLayout;
    public final TextView curStepDistanceText;
    public final TextView nextRoadText;
    // variables
    private ShowWidgetBean showWidget;
    private NaviBean naviBean;

    // bit set of the bindings that still have to be re-evaluated
    private long mDirtyFlags = -1L;

    public IncludeOrderNaviBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots, matching local field ids 0 (showWidget) and 1
        // (naviBean) used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once into an array of 11 views, so each index cast below must match
        // the layout's tag or id order.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.cardView = (CardView) bindings[0];
        // Tagged views have their tag cleared once mapped; the id-only views in slots 7 to 10 are
        // left as they are.
        this.cardView.setTag(null);
        this.detailLayout = (LinearLayout) bindings[7];
        this.generalLayout = (LinearLayout) bindings[9];
        this.destinationText = (TextView) bindings[3];
        this.destinationText.setTag(null);
        this.pathDistanceText = (TextView) bindings[4];
        this.pathDistanceText.setTag(null);
        this.pathTimeText = (TextView) bindings[5];
        this.pathTimeText.setTag(null);
        this.destinationSubText = (TextView) bindings[6];
        this.destinationSubText.setTag(null);
        this.turnTipView = (NextTurnTipView) bindings[8];
        this.descLayout = (RelativeLayout) bindings[10];
        this.curStepDistanceText = (TextView) bindings[1];
        this.curStepDistanceText.setTag(null);
        this.nextRoadText = (TextView) bindings[2];
        this.nextRoadText.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit makes the first pass write every bound view before any bean
        // is set: the card becomes GONE and each text receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x100 is in every mask tested in
                // executeBindings and so forces every branch on its own.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until a pass clears the flags, and again after
            // any setter or handled field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Maps a numeric variable id to its setter and returns true only for 131 and 68; any other
        // id changes nothing and returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (131 == variableId) {
            setShowWidget((ShowWidgetBean) variable);
        }
        else if (68 == variableId) {
            setNaviBean((NaviBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowWidget(ShowWidgetBean showWidget) {
        // Registers this bean under local field id 0, so its later property changes reach
        // onFieldChange with localFieldId 0.
        super.updateRegistration(0, showWidget);
        this.showWidget = showWidget;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x105, so replacing this bean recomputes only the card
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    public ShowWidgetBean getShowWidget() {
        return showWidget;
    }
    public void setNaviBean(NaviBean naviBean) {
        // Registers this bean under local field id 1. Bit 0x2 is in every text mask, so all six
        // text views are refreshed from five values, with destination feeding two of them.
        super.updateRegistration(1, naviBean);
        this.naviBean = naviBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public NaviBean getNaviBean() {
        return naviBean;
    }

    /**
     * Routes a bean notification by its registration slot. Returning true makes the base class
     * schedule a rebind; returning false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShowWidget((ShowWidgetBean) object, fieldId);
            case 1 :
                return onChangeNaviBean((NaviBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShowWidget(ShowWidgetBean ShowWidget, int fieldId) {
        switch (fieldId) {
            // Field id 0 is reported when the whole bean changed, so it is handled like replacing
            // the variable.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // showNavi
            case 128: {
                // A showNavi change sets 0x4, which only mask 0x105 contains, so only the card
                // visibility is redone.
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNaviBean(NaviBean NaviBean, int fieldId) {
        // Any field id other than 0 and the five listed returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // curStepDistance
            case 31: {
                // For example, fieldId 31 sets 0x8; in executeBindings only mask 0x10a (inside
                // 0x1fa) contains 0x8, so only curStepDistanceText is re-read and written.
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // destination
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // nextRoad
            case 71: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // pathDistance
            case 90: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // pathTime
            case 91: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps any flags raised while this pass
        // runs for the next pass, instead of wiping them at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showWidgetShowNaviVisibility = 0;
        ShowWidgetBean showWidget = this.showWidget;
        String naviBeanCurStepDistance = null;
        NaviBean naviBean = this.naviBean;
        java.lang.String naviBeanNextRoad = null;
        java.lang.String naviBeanPathDistance = null;
        java.lang.String naviBeanDestination = null;
        java.lang.String naviBeanPathTime = null;

        // 0x105 covers full refresh, showWidget replaced and a showNavi change.
        if ((dirtyFlags & 0x105L) != 0) {
                boolean showWidgetShowNavi = false;
                // With no showWidget the flag stays false, so the card is GONE and takes no layout
                // space.
                if (showWidget != null) {
                    // read showWidget.showNavi
                    showWidgetShowNavi = showWidget.isShowNavi();
                }
            if((dirtyFlags & 0x105L) != 0) {
                if(showWidgetShowNavi) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read showWidget.showNavi ? View.VISIBLE : View.GONE
                showWidgetShowNaviVisibility = showWidgetShowNavi ? View.VISIBLE : View.GONE;
        }
        // 0x1fa covers full refresh, naviBean replaced and the five field bits. Each read below
        // has its own narrower mask, so after only a nextRoad change (flags 0x10) only the 0x112
        // branch runs.
        if ((dirtyFlags & 0x1faL) != 0) {
                // A null naviBean leaves every value null, and that null is then passed to each
                // text view.
                if ((dirtyFlags & 0x112L) != 0 && naviBean != null) {
                    // read naviBean.nextRoad
                    naviBeanNextRoad = naviBean.getNextRoad();
                }
                if ((dirtyFlags & 0x142L) != 0 && naviBean != null) {
                    // read naviBean.pathDistance
                    naviBeanPathDistance = naviBean.getPathDistance();
                }
                if ((dirtyFlags & 0x10aL) != 0 && naviBean != null) {
                    // read naviBean.curStepDistance
                    naviBeanCurStepDistance = naviBean.getCurStepDistance();
                }
                if ((dirtyFlags & 0x182L) != 0 && naviBean != null) {
                    // read naviBean.pathTime
                    naviBeanPathTime = naviBean.getPathTime();
                }
                if ((dirtyFlags & 0x122L) != 0 && naviBean != null) {
                    // read naviBean.destination
                    naviBeanDestination = naviBean.getDestination();
                }
        }
        // Each write uses the same mask as its read, so a view is touched only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x105L) != 0) {
            this.cardView.setVisibility(showWidgetShowNaviVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // One destination value feeds both the main and the sub destination text.
            TextViewBindingAdapter.setText(this.destinationText, naviBeanDestination);
            TextViewBindingAdapter.setText(this.destinationSubText, naviBeanDestination);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.pathDistanceText, naviBeanPathDistance);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.pathTimeText, naviBeanPathTime);
        }
        if ((dirtyFlags & 0x10aL) != 0) {
            TextViewBindingAdapter.setText(this.curStepDistanceText, naviBeanCurStepDistance);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.nextRoadText, naviBeanNextRoad);
        }
    }
    /**
     * Inflates with the default binding component and delegates to the overload that lets
     * DataBindingUtil attach to root when attachToRoot is true.
     */
    public static IncludeOrderNaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeOrderNaviBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeOrderNaviBinding>inflate(inflater, R.layout.include_order_navi, root, attachToRoot, bindingComponent);
    }
    /**
     * This parentless form inflates without a root and goes through bind, so the root tag is
     * checked.
     */
    public static IncludeOrderNaviBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeOrderNaviBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.include_order_navi, null, false), bindingComponent);
    }
    public static IncludeOrderNaviBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static IncludeOrderNaviBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the include_order_navi root tag is accepted; any other view
        // fails with a RuntimeException showing the tag it had.
        if (!"layout/include_order_navi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeOrderNaviBinding(bindingComponent, view);
    }
}
