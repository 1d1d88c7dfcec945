/*
 * Binds the multi-order screen, whose root holds an included navigation layout plus a map view,
 * controller slide views, an order header and an order list. The only variable is a
 * ShowWidgetBean. It is observed for change notifications and forwarded into the included binding
 * whenever it is set or marked dirty, and that included binding is then executed as part of this
 * one. Invalidation and pending state are shared downward: a full invalidation also invalidates
 * the include, and pending work in either binding counts as pending here.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNaviView;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;
import com.zalnonix.ui.widget.slideview.SlideView;

public class MultiOrderBinding extends ViewDataBinding {
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized for all 10 binding slots, this records that the root in slot 0 contains one
        // include tagged include_order_navi, which lands in slot 1 as its own binding.
        includes = new IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"include_order_navi"}, new int[]{1}, new int[]{R.layout.include_order_navi});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cv_controller, 2);
        viewsWithIds.put(R.id.sv_controller, 3);
        viewsWithIds.put(R.id.sv_controller2, 4);
        viewsWithIds.put(R.id.mapView, 5);
        viewsWithIds.put(R.id.rl_order_info, 6);
        viewsWithIds.put(R.id.cv_order_head, 7);
        viewsWithIds.put(R.id.iv_head, 8);
        viewsWithIds.put(R.id.rv_order_info, 9);
    }

    public final CardView controllerCard;
    public final SlideView controllerSlide;
    public final SlideView controllerSlide2;
    public final CardView orderHeadCard;
    public final RelativeLayout orderInfoLayout;
    public final RecyclerView orderList;
    /**
     * Bit 1 marks the widget bean dirty, bit 2 a change reported for the included binding, and bit
     * 4 a full rebind.
     */
    private long mDirtyFlags;
    private ShowWidgetBean mShowWidget;
    private final RelativeLayout rootLayout;
    public final ImageView headImage;

    public final AMapNaviView mapView;

    public final IncludeOrderNaviBinding includeOrderNavi;

    public MultiOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 for the widget bean and 1 for the included binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.controllerCard = (CardView) bindings[2];
        this.orderHeadCard = (CardView) bindings[7];
        this.includeOrderNavi = (IncludeOrderNaviBinding) bindings[1];
        // Marks the include as contained in this binding, so rebind requests from the include are
        // routed through this one.
        setContainedBinding(this.includeOrderNavi);
        this.headImage = (ImageView) bindings[8];
        this.mapView = (AMapNaviView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderInfoLayout = (RelativeLayout) bindings[6];
        this.orderList = (RecyclerView) bindings[9];
        this.controllerSlide = (SlideView) bindings[3];
        this.controllerSlide2 = (SlideView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The include is invalidated too, so a full rebind refreshes its views as well as
        // repeating the widget hand-off.
        this.includeOrderNavi.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            // This binding's own bits are checked first; only when none remain does the answer
            // depend on the include.
            if (this.mDirtyFlags != 0) {
                return z;
            }
        }
        if (!this.includeOrderNavi.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        ShowWidgetBean widget;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        widget = this.mShowWidget;
        // Mask 5 selects the widget bit or the full-rebind bit, so bit 2 alone skips the hand-off.
        // For example, flags 2 give 5 & 2 = 0, so the widget is not pushed again, but the include
        // still executes below.
        if ((5 & dirtyFlags) != 0) {
            this.includeOrderNavi.setShowWidget(widget);
        }
        // Runs the include's pending bindings on every pass, whatever the dirty bits were, so it
        // applies any widget just passed to it.
        executeBindingsOn(this.includeOrderNavi);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // Id 131 routes to setShowWidget; a value of the wrong type fails the cast, and any
            // other id returns false.
            case 131:
                setShowWidget((ShowWidgetBean) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setShowWidget(ShowWidgetBean ShowWidget) {
        // Moves the observer in slot 0 from the previous bean to this one, so change notifications
        // from the new bean reach onFieldChange.
        updateRegistration(0, ShowWidget);
        this.mShowWidget = ShowWidget;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    public ShowWidgetBean getShowWidget() {
        return this.mShowWidget;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the widget bean and slot 1 the included binding; a true result marks this
        // binding as needing a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeShowWidget((ShowWidgetBean) object, fieldId);
            case 1:
                return onChangeIncludeOrderNavi((IncludeOrderNaviBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShowWidget(ShowWidgetBean ShowWidget, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 1; a change reported under any other field id is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeOrderNavi(IncludeOrderNaviBinding IncludeOrderNavi, int fieldId) {
        switch (fieldId) {
            // Sets bit 2, which is outside mask 5, so such a change reruns the include through
            // executeBindingsOn without pushing the widget again.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    public static MultiOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MultiOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_multi_order, root, attachToRoot, bindingComponent);
    }

    public static MultiOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_multi_order, null, false), bindingComponent);
    }

    public static MultiOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MultiOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag on the processed layout's root identifies this layout; any other view, including
        // one with a null tag, throws RuntimeException.
        if ("layout/activity_multi_order_0".equals(view.getTag())) {
            return new MultiOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
