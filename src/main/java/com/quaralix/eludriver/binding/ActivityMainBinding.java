/*
 * Binds the main screen layout to two variables, an OnLineTime bean and an ObservableBoolean order
 * flag, and drives two included child bindings for the income and order panels. Setters and change
 * callbacks only OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings later takes and clears those bits in one step and touches only the views whose
 * masks match. The order flag switches visibility between the income panel, divider and status
 * text on one side and the order panel on the other, while the time bean supplies the text of
 * tvTimeTip.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OnLineTime;
import com.zalnonix.ui.widget.text.SuperTextView;

public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private OnLineTime mTimeBean;
    private ObservableBoolean mIsInOrder;
    /**
     * Dirty bits: 1 and 2 for changes reported by the order and income child bindings, 4 for a new
     * or wholly changed time bean, 8 for the order flag, 16 for field 149 of the time bean, and 32
     * for a full refresh. The starting value of -1 sets every bit until the constructor's
     * invalidateAll replaces it with 32.
     */
    private long mDirtyFlags = -1L;
    public final IncludeMainIncomeBinding includeMainIncome;
    public final IncludeMainOrderBinding includeMainOrder;
    public final ImageView ivRotate;
    private final RelativeLayout rootLayout;
    private final LinearLayout includeLayout;
    private final View dividerView;
    public final RelativeLayout rlMap;
    public final SuperTextView stvPosition;
    public final TextView tvCreateOrder;
    public final TextView tvTimeTip;
    public final TextView tvReservationOrder;
    public final TextView tvStatus;

    static {
        // There are twelve view slots. Slot 2, the LinearLayout, holds the two included layouts,
        // which land in slots 5 and 6 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2, new String[]{"include_main_income", "include_main_order"}, new int[]{5, 6}, new int[]{R.layout.include_main_income, R.layout.include_main_order});
        // Views that have ids but no bound expressions are mapped to slots 7 to 11, so the
        // constructor can hand them out as public fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stv_position, 7);
        sViewsWithIds.put(R.id.tv_create_order, 8);
        sViewsWithIds.put(R.id.iv_rotate, 9);
        sViewsWithIds.put(R.id.tv_reservation_order, 10);
        sViewsWithIds.put(R.id.rl_map, 11);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of observable slots this binding tracks, matching local field ids 0
        // to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.includeMainIncome = (IncludeMainIncomeBinding)bindings[5];
        // Links the child binding to this one; its pending work is checked in hasPendingBindings
        // and run through executeBindingsOn.
        setContainedBinding(this.includeMainIncome);
        this.includeMainOrder = (IncludeMainOrderBinding)bindings[6];
        setContainedBinding(this.includeMainOrder);
        this.ivRotate = (ImageView)bindings[9];
        this.rootLayout = (RelativeLayout)bindings[0];
        // Bound views carry a binding tag from the layout, which is cleared once the view is
        // captured. Views that only have ids, such as ivRotate, keep their tags.
        this.rootLayout.setTag(null);
        this.includeLayout = (LinearLayout)bindings[2];
        this.includeLayout.setTag(null);
        this.dividerView = (View)bindings[4];
        this.dividerView.setTag(null);
        this.rlMap = (RelativeLayout)bindings[11];
        this.stvPosition = (SuperTextView)bindings[7];
        this.tvCreateOrder = (TextView)bindings[8];
        this.tvTimeTip = (TextView)bindings[1];
        this.tvTimeTip.setTag(null);
        this.tvReservationOrder = (TextView)bindings[10];
        this.tvStatus = (TextView)bindings[3];
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pass fills every bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them. Bit 32 alone falls inside both masks
            // used in executeBindings (52 and 40), so every bound view is refreshed.
            this.mDirtyFlags = 32L;
        }

        // The children are invalidated too, since their views are rebound through
        // executeBindingsOn at the end of this binding's pass.
        this.includeMainIncome.invalidateAll();
        this.includeMainOrder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in either included layout counts as pending for this binding.
        return this.includeMainIncome.hasPendingBindings() || this.includeMainOrder.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Maps a variable id to its setter: 53 goes to setIsInOrder and 145 to setTimeBean, each
        // with an unchecked cast. Any other id returns false, so the caller knows this layout has
        // no such variable.
        switch(variableId) {
            case 53:
                this.setIsInOrder((ObservableBoolean)variable);
                break;
            case 145:
                this.setTimeBean((OnLineTime)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setTimeBean(OnLineTime TimeBean) {
        // Observes the bean in slot 2, so its later property changes arrive in onFieldChange case
        // 2. The 145 notified below is the same id that setVariable uses for this variable.
        this.updateRegistration(2, TimeBean);
        this.mTimeBean = TimeBean;
        synchronized(this) {
            // Bit 4 falls inside mask 52, so the next pass rereads the time tip but leaves panel
            // visibility alone.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(145);
        super.requestRebind();
    }

    public OnLineTime getTimeBean() {
        return this.mTimeBean;
    }

    public void setIsInOrder(ObservableBoolean IsInOrder) {
        // Observes the flag in slot 3. Bit 8 falls inside mask 40, so the next pass recomputes
        // panel visibility.
        this.updateRegistration(3, IsInOrder);
        this.mIsInOrder = IsInOrder;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    public ObservableBoolean getIsInOrder() {
        return this.mIsInOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean localFieldId1;
        // Dispatches by observable slot: 0 and 1 are the included order and income bindings, 2 is
        // the time bean and 3 is the order flag. The return value tells the caller whether the
        // change marked anything dirty.
        switch(localFieldId) {
            case 0:
                localFieldId1 = this.onIncludeMainOrderChanged((IncludeMainOrderBinding)object, fieldId);
                break;
            case 1:
                localFieldId1 = this.onIncludeMainIncomeChanged((IncludeMainIncomeBinding)object, fieldId);
                break;
            case 2:
                localFieldId1 = this.onTimeBeanChanged((OnLineTime)object, fieldId);
                break;
            case 3:
                localFieldId1 = this.onIsInOrderChanged((ObservableBoolean)object, fieldId);
                break;
            default:
                localFieldId1 = false;
        }

        return localFieldId1;
    }

    private boolean onIncludeMainOrderChanged(IncludeMainOrderBinding includeMainOrder, int fieldId) {
        boolean fieldId1;
        // Only field id 0 is handled; it sets bit 1 and returns true, and every other field id
        // returns false.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                fieldId1 = true;
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    private boolean onIncludeMainIncomeChanged(IncludeMainIncomeBinding includeMainIncome, int fieldId) {
        boolean fieldId1;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                fieldId1 = true;
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    private boolean onTimeBeanChanged(OnLineTime TimeBean, int fieldId) {
        boolean fieldId1 = true;
        // Field 0 sets the same bit as setTimeBean, and field 149 sets bit 16. Both lie in mask
        // 52, so either one reloads the time tip.
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            case 149:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    private boolean onIsInOrderChanged(ObservableBoolean IsInOrder, int fieldId) {
        boolean fieldId1;
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                fieldId1 = true;
                break;
            default:
                fieldId1 = false;
        }

        return fieldId1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int orderVisibility = 0;
        String timeTip = null;
        OnLineTime timeBean = this.mTimeBean;
        ObservableBoolean isInOrder = this.mIsInOrder;
        int idleVisibility = 0;

        // Mask 52 is bits 4, 16 and 32: any time bean change or a full refresh. With a null bean,
        // timeTip stays null and null is passed to setText below.
        if((52L & dirtyFlags) != 0L && timeBean != null) {
            timeTip = timeBean.getTimeTip();
        }

        // Mask 40 is bits 8 and 32. For example, setIsInOrder alone leaves the flags at 8: 40 & 8
        // is nonzero, so visibility is recomputed, while 52 & 8 is zero, so the time tip is not
        // touched.
        if((40L & dirtyFlags) != 0L) {
            boolean isInOrderValue = false;
            // A null ObservableBoolean counts as false, which shows the income panel and hides the
            // order panel.
            if(isInOrder != null) {
                isInOrderValue = isInOrder.get();
            }

            if((40L & dirtyFlags) != 0L) {
                if(isInOrderValue) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 256L;
                }
            }

            // while an order runs the order panel is shown and the income panel hidden
            orderVisibility = isInOrderValue ? 0 : 8;
            idleVisibility = isInOrderValue ? 8 : 0;
        }

        if((40L & dirtyFlags) != 0L) {
            // The income panel, divider and status text share one visibility value, so they always
            // show or hide together.
            this.includeMainIncome.getRoot().setVisibility(idleVisibility);
            this.includeMainOrder.getRoot().setVisibility(orderVisibility);
            this.dividerView.setVisibility(idleVisibility);
            this.tvStatus.setVisibility(idleVisibility);
        }

        if((52L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvTimeTip, timeTip);
        }

        // The included layouts run their own pending bindings after this binding's views are
        // updated, on every pass whatever the flags.
        executeBindingsOn(this.includeMainIncome);
        executeBindingsOn(this.includeMainOrder);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which returns the binding for this layout and attaches
        // it to root when attachToRoot is true.
        return (ActivityMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    public static ActivityMainBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one inflated from a
        // different layout, raises a RuntimeException instead of being bound.
        if(!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }
}
