/*
 * Ties the single-order screen to a ShowWidgetBean and four included layouts: navigation to the
 * start point, navigation, fee and order info. Setting or changing showWidget marks bit 0x1. The
 * next pass then hands that same bean to the fee, navigation and navigation-to-start bindings, but
 * not to order info. Every executeBindings pass also runs whatever is pending in all four included
 * bindings, and invalidateAll and hasPendingBindings reach into them too. The map, slide control,
 * menu button and controller card are only exposed for callers to use directly.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNaviView;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.order.bean.ShowWidgetBean;
import com.zalnonix.ui.widget.slideview.SlideView;

public class SingleOrderBinding extends ViewDataBinding { 
    /**
     * 12 slots in total: 0–3 are tagged containers, 4–7 the included bindings and 8–11 views found
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each call pairs a container slot with the slot its included binding takes. The root
        // (slot 0) holds navi-to-start at 4, slot 1 holds navi at 5, slot 2 holds fee at 6, and
        // slot 3 holds order info at 7.
        sIncludes.setIncludes(0, new String[] {"include_order_navi_to_start"}, new int[] {4}, new int[] {R.layout.include_order_navi_to_start});
        sIncludes.setIncludes(3, new String[] {"include_order_info"}, new int[] {7}, new int[] {R.layout.include_order_info});
        sIncludes.setIncludes(2, new String[] {"include_order_fee"}, new int[] {6}, new int[] {R.layout.include_order_fee});
        sIncludes.setIncludes(1, new String[] {"include_order_navi"}, new int[] {5}, new int[] {R.layout.include_order_navi});
        sViewsWithIds = new SparseIntArray();
        // These four views are located by resource id rather than a binding tag, landing in slots
        // 8 to 11.
        sViewsWithIds.put(R.id.cv_controller, 8);
        sViewsWithIds.put(R.id.sv_controller, 9);
        sViewsWithIds.put(R.id.mapView, 10);
        sViewsWithIds.put(R.id.bmbtn_controller, 11);
    }
    // views
    public final com.nightonke.boommenu.BoomMenuButton boomMenuButton;
    private final android.widget.RelativeLayout contentLayout;
    public final android.support.v7.widget.CardView controllerCardView;
    public final CardView orderCardView;
    public final RelativeLayout bottomLayout;
    public final IncludeOrderFeeBinding orderFeeBinding;
    public final IncludeOrderInfoBinding orderInfoBinding;
    public final IncludeOrderNaviBinding orderNaviBinding;
    public final IncludeOrderNaviToStartBinding orderNaviToStartBinding;
    public final LinearLayout rootLayout;
    public final AMapNaviView mapView;
    public final SlideView slideController;
    // variables
    private ShowWidgetBean showWidget;

    private long dirtyFlags = -1;
    public SingleOrderBinding(DataBindingComponent bindingComponent, View root) {
        // Five observed slots: 0 for showWidget, and 1 to 4 matched to the included bindings in
        // onFieldChange.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.boomMenuButton = (com.nightonke.boommenu.BoomMenuButton) bindings[11];
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        // Only the tagged containers at slots 0–3 get their tags cleared. Views found by id keep
        // their tags.
        this.contentLayout.setTag(null);
        this.controllerCardView = (android.support.v7.widget.CardView) bindings[8];
        this.orderCardView = (CardView)bindings[2];
        this.orderCardView.setTag(null);
        this.bottomLayout = (RelativeLayout)bindings[3];
        this.bottomLayout.setTag(null);
        this.orderFeeBinding = (com.quaralix.eludriver.binding.IncludeOrderFeeBinding) bindings[6];
        setContainedBinding(this.orderFeeBinding);
        this.orderInfoBinding = (com.quaralix.eludriver.binding.IncludeOrderInfoBinding) bindings[7];
        setContainedBinding(this.orderInfoBinding);
        this.orderNaviBinding = (com.quaralix.eludriver.binding.IncludeOrderNaviBinding) bindings[5];
        setContainedBinding(this.orderNaviBinding);
        this.orderNaviToStartBinding = (com.quaralix.eludriver.binding.IncludeOrderNaviToStartBinding) bindings[4];
        setContainedBinding(this.orderNaviToStartBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mapView = (com.amap.api.navi.AMapNaviView) bindings[10];
        this.slideController = (SlideView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x20 is enough because the 0x21 mask in executeBindings includes it, so
                // the bean is re-sent to the includes.
                dirtyFlags = 0x20L;
        }
        // Each included binding is invalidated as well, so a full refresh reaches every nested
        // view.
        orderNaviToStartBinding.invalidateAll();
        orderNaviBinding.invalidateAll();
        orderFeeBinding.invalidateAll();
        orderInfoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding also counts, checked after this binding's own
        // flags.
        if (orderNaviToStartBinding.hasPendingBindings()) {
            return true;
        }
        if (orderNaviBinding.hasPendingBindings()) {
            return true;
        }
        if (orderFeeBinding.hasPendingBindings()) {
            return true;
        }
        if (orderInfoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only showWidget is accepted; other ids return false and change nothing.
        switch(variableId) {
            case 131 : // showWidget
                setShowWidget((ShowWidgetBean) variable);
                break;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    public void setShowWidget(ShowWidgetBean ShowWidget) {
        // Registering before storing moves slot 0's listener from the old bean to the new one. A
        // null bean just drops the listener.
        updateRegistration(0, ShowWidget);
        this.showWidget = ShowWidget;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    public ShowWidgetBean getShowWidget() {
        return showWidget;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is showWidget, and slots 1 to 4 are order info, fee, navi and navi-to-start.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onShowWidgetChange((ShowWidgetBean) object, fieldId);
            case 1 :
                return onOrderInfoChange((IncludeOrderInfoBinding
) object, fieldId);
            case 2 :
                return onOrderFeeChange((IncludeOrderFeeBinding
) object, fieldId);
            case 3 :
                return onOrderNaviChange((IncludeOrderNaviBinding
) object, fieldId);
            case 4 :
                return onOrderNaviToStartChange((IncludeOrderNaviToStartBinding
) object, fieldId);
        }
        return false;
    }
    private boolean onShowWidgetChange(ShowWidgetBean ShowWidget, int fieldId) {
        // Only field id 0 (all properties changed) marks the bean dirty. Any named property
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderInfoChange(IncludeOrderInfoBinding OrderInfo, int fieldId) {
        // Sets 0x2 when the order info binding reports all properties changed; other field ids
        // return false. The handlers below do the same with 0x4, 0x8 and 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderFeeChange(IncludeOrderFeeBinding OrderFee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderNaviChange(IncludeOrderNaviBinding OrderNavi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOrderNaviToStartChange(IncludeOrderNaviToStartBinding OrderNaviToStart, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.quaralix.eludriver.order.bean.ShowWidgetBean showWidget = this.showWidget;

        // 0x21 is a full rebind or a showWidget change. The same bean, possibly null, is given to
        // three of the four includes.
        if ((dirtyFlags & 0x21L) != 0) {

                orderFeeBinding.setShowWidget(showWidget);
                orderNaviBinding.setShowWidget(showWidget);
                orderNaviToStartBinding.setShowWidget(showWidget);
        }
        // Each include's pending bindings run on every pass, whether or not this binding's own
        // flags were set.
        executeBindingsOn(orderNaviToStartBinding);
        executeBindingsOn(orderNaviBinding);
        executeBindingsOn(orderFeeBinding);
        executeBindingsOn(orderInfoBinding);
    }
    public static SingleOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SingleOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps the single-order layout to this class.
        return (SingleOrderBinding)DataBindingUtil.inflate(inflater, R.layout.activity_single_order, root, attachToRoot, bindingComponent);
    }
    public static SingleOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SingleOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.activity_single_order, null, false), bindingComponent);
    }
    public static SingleOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SingleOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's root tag raises a RuntimeException that reports the tag
        // found.
        if ("layout/activity_single_order_0".equals(view.getTag())) {
            return new SingleOrderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
