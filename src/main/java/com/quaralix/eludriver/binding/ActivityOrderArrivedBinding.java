/*
 * Binds the activity_order_arrived layout to three variables. An OrderAmount fills the fee texts
 * and fee inputs. An OrderBean supplies the big-type text, the two visibilities that depend on it,
 * and the nickname. An OrderArrivedViewModel provides the commands for the fee inputs, the confirm
 * button and the card, plus the target of six help-icon listeners. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes a
 * snapshot of the bits and rewrites just the views whose bits are set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.bean.OrderBean;
import com.quaralix.eludriver.order.arrive.OrderArrivedViewModel;
import com.quaralix.eludriver.order.bean.OrderAmount;
import com.quaralix.eludriver.util.StringHelper;
import com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class ActivityOrderArrivedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four views are looked up by id (slots 21–24). Every other slot of the 25-entry array is
     * filled from layout tags, which is why only those four skip setTag(null) in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bottom, 21);
        sViewsWithIds.put(R.id.tv_fee_guoLu, 22);
        sViewsWithIds.put(R.id.tv_fee_yuanCheng, 23);
        sViewsWithIds.put(R.id.tv_fee_other, 24);
    }

    private OrderAmount amount;
    private final Button btnConfirm;
    private final CardView cardView;
    public final EditText etOtherFee;
    public final EditText etRemoteFee;
    public final EditText etRoadToll;
    public final ImageView ivDistanceHelp;
    public final ImageView ivOtherHelp;
    public final ImageView ivRemoteHelp;
    public final ImageView ivTimeHelp;
    public final ImageView ivTollHelp;
    public final ImageView ivWaitHelp;
    public final LinearLayout llBottom;
    private final LinearLayout llType;
    private OrderBean order;
    /**
     * Bit set of pending work, guarded by this. 1, 2 and 4 mean amount, order or view model was
     * replaced. 8 to 1024 are single amount properties, 2048 and 4096 are single order properties,
     * and 8192 means everything. It starts at -1 until the constructor's invalidateAll sets it to
     * 8192.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView tvBaseAmount;
    public final TextView tvBigType;
    private final TextView tvBigTypeHint;
    private final TextView tvDistanceAmount;
    public final TextView tvFeeGuoLu;
    public final TextView tvFeeOther;
    public final TextView tvFeeYuanCheng;
    private final TextView tvNickName;
    private final TextView tvTimeAmount;
    private final TextView tvTotalAmount;
    private final TextView tvWaitAmount;

    private OrderArrivedViewModel mViewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; later binds only swap
     * its target.
     */
    private ReAmountClickListener reAmountListener;

    public ActivityOrderArrivedBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves observer slots for amount (slot 0) and order (slot 1), which the setters
        // fill through updateRegistration.
        super(bindingComponent, root, 2);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.etRoadToll = (EditText) bindings[14];
        this.etRoadToll.setTag(null);
        this.etOtherFee = (EditText) bindings[20];
        this.etOtherFee.setTag(null);
        this.etRemoteFee = (EditText) bindings[17];
        this.etRemoteFee.setTag(null);
        this.ivTollHelp = (ImageView) bindings[12];
        this.ivTollHelp.setTag(null);
        this.ivOtherHelp = (ImageView) bindings[13];
        this.ivOtherHelp.setTag(null);
        this.ivRemoteHelp = (ImageView) bindings[18];
        this.ivRemoteHelp.setTag(null);
        this.ivWaitHelp = (ImageView) bindings[19];
        this.ivWaitHelp.setTag(null);
        this.ivDistanceHelp = (ImageView) bindings[15];
        this.ivDistanceHelp.setTag(null);
        this.ivTimeHelp = (ImageView) bindings[16];
        this.ivTimeHelp.setTag(null);
        this.llBottom = (LinearLayout) bindings[21];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnConfirm = (Button) bindings[1];
        this.btnConfirm.setTag(null);
        this.tvBaseAmount = (TextView) bindings[7];
        this.tvBaseAmount.setTag(null);
        this.tvBigType = (TextView) bindings[2];
        this.tvBigType.setTag(null);
        this.tvBigTypeHint = (TextView) bindings[5];
        this.tvBigTypeHint.setTag(null);
        this.tvDistanceAmount = (TextView) bindings[8];
        this.tvDistanceAmount.setTag(null);
        this.tvFeeGuoLu = (TextView) bindings[22];
        this.tvFeeOther = (TextView) bindings[24];
        this.tvFeeYuanCheng = (TextView) bindings[23];
        this.tvNickName = (TextView) bindings[3];
        this.tvNickName.setTag(null);
        this.tvTimeAmount = (TextView) bindings[9];
        this.tvTimeAmount.setTag(null);
        this.tvTotalAmount = (TextView) bindings[6];
        this.tvTotalAmount.setTag(null);
        this.tvWaitAmount = (TextView) bindings[10];
        this.tvWaitAmount.setTag(null);
        this.llType = (LinearLayout) bindings[11];
        this.llType.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is part of every mask that executeBindings tests, so the next pass rewrites
            // every bound view.
            this.mDirtyFlags = 8192;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and change nothing, which tells the caller the layout has no
        // such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setAmount((OrderAmount) variable);
                break;
            case 77:
                setOrder((OrderBean) variable);
                break;
            case 163:
                setViewModel((OrderArrivedViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setAmount(OrderAmount Amount) {
        // Moves observer slot 0 to the new amount, so property changes of the previous object stop
        // reaching onFieldChange.
        updateRegistration(0, Amount);
        this.amount = Amount;
        synchronized (this) {
            // Bit 1 is in every amount mask, so a new amount refreshes all eight fee texts, not
            // just one.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public OrderAmount getAmount() {
        return this.amount;
    }

    public void setOrder(OrderBean Order) {
        updateRegistration(1, Order);
        this.order = Order;
        synchronized (this) {
            // Bit 2 is in masks 10242, 12290 and 14338, so a new order refreshes both the big type
            // and the nickname.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public OrderBean getOrder() {
        return this.order;
    }

    public void setViewModel(OrderArrivedViewModel ViewModel) {
        // There is no updateRegistration call here, so changes inside the view model never reach
        // onFieldChange. Only calling this setter again rebinds its commands.
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 4 feeds only mask 8196, which rebinds the input commands, the help-icon
            // listeners and the click commands.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public OrderArrivedViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the amount and slot 1 the order, as registered in their setters. Returning
        // true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAmount((OrderAmount) object, fieldId);
            case 1:
                return onChangeOrder((OrderBean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each property id sets one bit that exactly one inner mask in executeBindings contains. For
     * example, id 86 sets 1024, which only 9217 (8192+1024+1) holds, so just the other-fee input
     * is rewritten. Id 0 sets bit 1, which refreshes all of them. Unknown ids return false, so no
     * rebind follows.
     */
    private boolean onChangeAmount(OrderAmount Amount, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 11:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 38:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 86:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 116:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 122:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 144:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 153:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 167:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Id 13 sets 2048 (the big type and its visibilities, mask 10242) and id 72 sets 4096 (the
     * nickname, mask 12290). Id 0 sets 2, which covers both.
     */
    private boolean onChangeOrder(OrderBean Order, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 13:
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            case 72:
                synchronized (this) {
                    this.mDirtyFlags |= 4096;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter or change callback that
        // runs during the pass sets bits for a following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String totalAmount = null;
        String baseAmountStr = null;
        String timeAmountStr = null;
        String distAmountStr = null;
        String waitAmountStr = null;
        String remoteFeeStr = null;
        String otherFeeStr = null;
        String tollFeeStr = null;
        // Read once into locals, so the whole pass works on the same three objects.
        OrderAmount Amount = this.amount;
        OrderBean Order = this.order;
        OrderArrivedViewModel ViewModel = this.mViewModel;
        // 10233 is 8192 plus every amount bit (1 and 8 through 1024), so this block is skipped
        // when only order or view-model bits are set.
        if ((10233 & dirtyFlags) != 0) {
            if ((9217 & dirtyFlags) != 0) {
                double otherFees = 0.0d;
                // A null amount shows the fee as 0.0, because String.valueOf(0.0d) yields that
                // text; the same holds for each fee below.
                if (Amount != null) {
                    otherFees = Amount.getOtherFees();
                }
                // Example: other fees of 12.5 give the text 12.5, and a whole 30 gives 30.0,
                // because String.valueOf(double) prints a decimal part.
                otherFeeStr = String.valueOf(otherFees);
            }
            if ((8705 & dirtyFlags) != 0) {
                double remoteFee = 0.0d;
                if (Amount != null) {
                    remoteFee = Amount.getRemoteFee();
                }
                remoteFeeStr = String.valueOf(remoteFee);
            }
            if ((8321 & dirtyFlags) != 0) {
                double waitAmount = 0.0d;
                if (Amount != null) {
                    waitAmount = Amount.getWaitAmount();
                }
                waitAmountStr = String.valueOf(waitAmount);
            }
            if ((8201 & dirtyFlags) != 0) {
                double total = 0.0d;
                if (Amount != null) {
                    // Mask 8201 is 8192+8+1, so the total changes with amount property 153 or a
                    // new amount.
                    total = Amount.getTotalAmountShowInArrived();
                }
                totalAmount = String.valueOf(total);
            }
            if ((8225 & dirtyFlags) != 0) {
                double distanceAmount = 0.0d;
                if (Amount != null) {
                    distanceAmount = Amount.getDistanceAmount();
                }
                distAmountStr = String.valueOf(distanceAmount);
            }
            if ((8257 & dirtyFlags) != 0) {
                double timeAmount = 0.0d;
                if (Amount != null) {
                    timeAmount = Amount.getTimeAmount();
                }
                timeAmountStr = String.valueOf(timeAmount);
            }
            if ((8449 & dirtyFlags) != 0) {
                double roadTollFee;
                if (Amount != null) {
                    roadTollFee = Amount.getRoadTollFee();
                } else {
                    roadTollFee = 0.0d;
                }
                tollFeeStr = String.valueOf(roadTollFee);
            }
            if ((8209 & dirtyFlags) != 0) {
                double baseAmount = 0.0d;
                if (Amount != null) {
                    baseAmount = Amount.getBaseAmount();
                }
                baseAmountStr = String.valueOf(baseAmount);
            }
        }
        String bigTypeText = null;
        String nickName = null;
        int llTypeVisibility = 0;
        int bigTypeHintVisibility = 0;
        // 14338 is 8192+4096+2048+2, so any order-related bit enters this block.
        if ((14338 & dirtyFlags) != 0) {
            boolean bigTypeIsSpecial;
            if ((10242 & dirtyFlags) != 0) {
                int type = 0;
                if (Order != null) {
                    type = Order.getBigType();
                }
                bigTypeIsSpecial = type == 3;
                // StringHelper supplies the text for every type, including the 0 used when the
                // order is null.
                bigTypeText = StringHelper.convertNum2TextForBigType(type);
                // marks the visibility branch taken; not read afterwards
                if ((10242 & dirtyFlags) != 0) {
                    if (bigTypeIsSpecial) {
                        dirtyFlags |= 163840;
                    } else {
                        dirtyFlags |= 81920;
                    }
                }
                // Example: type 3 makes the hint VISIBLE (0) and llType INVISIBLE (4). Any other
                // type, including 0 for a null order, makes the hint GONE (8) and keeps llType at
                // its initial VISIBLE (0).
                if (bigTypeIsSpecial) {
                    bigTypeHintVisibility = 0;
                } else {
                    bigTypeHintVisibility = 8;
                }
                if (bigTypeIsSpecial) {
                    llTypeVisibility = 4;
                }
            }
            // A null order leaves nickName null, and that null is what gets written to tvNickName.
            if ((12290 & dirtyFlags) != 0 && Order != null) {
                nickName = Order.getNick_name();
            }
        }
        ReplyCommand taxiFeeCommand = null;
        ReplyCommand remoteFeeCommand = null;
        ReplyCommand roadTollFeeCommand = null;
        ReAmountClickListener reAmountClickListenerSetValue = null;
        ReplyCommand otherFeesCommand = null;
        ReplyCommand payTypeCommand = null;
        // Without a view model every command and the listener stay null. The 8196 block below then
        // writes those nulls, so setOnClickListener(null) detaches the help-icon listeners.
        if ((8196 & dirtyFlags) != 0 && ViewModel != null) {
            taxiFeeCommand = ViewModel.taxiFeeCommand;
            remoteFeeCommand = ViewModel.remoteFeeCommand;
            // The listener is created once and only its target is swapped afterwards, so all six
            // icons share one object.
            if (this.reAmountListener == null) {
                ReAmountClickListener reAmountClickListener = new ReAmountClickListener();
                this.reAmountListener = reAmountClickListener;
                reAmountClickListenerSetValue = this.reAmountListener.setValue(ViewModel);
            } else {
                reAmountClickListenerSetValue = this.reAmountListener.setValue(ViewModel);
            }
            roadTollFeeCommand = ViewModel.roadTollFeeCommand;
            otherFeesCommand = ViewModel.otherFeesCommand;
            payTypeCommand = ViewModel.payTypeCommand;
        }
        // Fee text and fee command are written under different masks. An amount change rewrites
        // the text without touching the command, and a view-model change does the reverse.
        if ((8449 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etRoadToll, tollFeeStr);
        }
        if ((8196 & dirtyFlags) != 0) {
            ViewBindingAdapter.editTextCommand(this.etRoadToll, null, null, roadTollFeeCommand);
            ViewBindingAdapter.editTextCommand(this.etOtherFee, null, null, otherFeesCommand);
            ViewBindingAdapter.editTextCommand(this.etRemoteFee, null, null, remoteFeeCommand);
            // reAmount receives the tapped view itself, which is the only thing that tells the six
            // icons apart.
            this.ivTollHelp.setOnClickListener(reAmountClickListenerSetValue);
            this.ivOtherHelp.setOnClickListener(reAmountClickListenerSetValue);
            this.ivRemoteHelp.setOnClickListener(reAmountClickListenerSetValue);
            this.ivWaitHelp.setOnClickListener(reAmountClickListenerSetValue);
            this.ivDistanceHelp.setOnClickListener(reAmountClickListenerSetValue);
            this.ivTimeHelp.setOnClickListener(reAmountClickListenerSetValue);
            // The full package name is needed because the edittext ViewBindingAdapter is already
            // imported under the same simple name.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnConfirm, payTypeCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.cardView, taxiFeeCommand);
        }
        if ((9217 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etOtherFee, otherFeeStr);
        }
        if ((8705 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.etRemoteFee, remoteFeeStr);
        }
        if ((8209 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvBaseAmount, baseAmountStr);
        }

        if ((8321 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvWaitAmount, waitAmountStr);
        }
        // Visibility and text of the big type update together, and only when bit 2, 2048 or 8192
        // is set.
        if ((10242 & dirtyFlags) != 0) {
            this.llType.setVisibility(llTypeVisibility);
            this.tvBigTypeHint.setVisibility(bigTypeHintVisibility);
            TextViewBindingAdapter.setText(this.tvBigType, bigTypeText);
        }
        if ((12290 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvNickName, nickName);
        }
        if ((8201 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalAmount, totalAmount);
        }
        if ((8225 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvDistanceAmount, distAmountStr);
        }
        if ((8257 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvTimeAmount, timeAmountStr);
        }
    }

    public static ActivityOrderArrivedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderArrivedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityOrderArrivedBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_arrived, root, attachToRoot, bindingComponent);
    }

    public static ActivityOrderArrivedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderArrivedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent the root stays unattached, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_order_arrived, null, false), bindingComponent);
    }

    public static ActivityOrderArrivedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderArrivedBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, throws a RuntimeException naming the tag it
        // found.
        if ("layout/activity_order_arrived_0".equals(view.getTag())) {
            return new ActivityOrderArrivedBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * setValue returns null for a null model, so a caller that installs the return value clears
     * the icon listeners rather than installing one whose onClick would call reAmount on null.
     */
    public static class ReAmountClickListener implements View.OnClickListener {
        private OrderArrivedViewModel viewModel;

        public ReAmountClickListener setValue(OrderArrivedViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Calls whichever model the latest setValue stored, so the reused listener follows
            // view-model replacement.
            this.viewModel.reAmount(view);
        }
    }
}
