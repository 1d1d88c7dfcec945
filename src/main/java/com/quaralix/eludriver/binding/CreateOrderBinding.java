/*
 * Binds the create-order screen's eight views to a CreateOrderViewModel. It keeps the start, end,
 * phone and name text in step with the view model's orderParams object and wires three click
 * commands. Changes arrive as bits OR-ed into mDirtyFlags: setViewModel reports a new view model,
 * and onParamsChanged reports property notices from orderParams; each asks for a rebind.
 * executeBindings then takes and clears those bits under the instance lock and refreshes only the
 * views whose masks they hit, while text typed into the phone and name fields flows the other way
 * through phoneWatcher and nameWatcher. The static inflate and bind methods build instances, and
 * bind refuses a root whose tag is not this layout's tag.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.main.createorder.CreateOrderViewModel;

public class CreateOrderBinding extends ViewDataBinding {
    /**
     * Both tables are null: there are no included layouts and no views looked up by id, so
     * mapBindings fills every slot from the views' binding tags.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * These views fill slots 1 to 7 of the constructor's mapBindings array. They are private, so
     * only executeBindings and the two watchers below touch them.
     */
    private final android.widget.Button submitButton;
    private final android.widget.LinearLayout startLayout;
    private final android.widget.TextView startText;
    private final android.widget.LinearLayout endLayout;
    private final android.widget.TextView endText;
    private final android.widget.EditText phoneInput;
    private final android.widget.EditText nameInput;
    // variables
    private CreateOrderViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener phoneWatcher = new android.databinding.InverseBindingListener() {
        // Runs when phoneInput's text changes, once executeBindings has installed phoneWatcher
        // during a full invalidation. It copies the field's current text into orderParams through
        // setPhone.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderParams.phone
            //         is viewModel.orderParams.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            com.quaralix.eludriver.main.createorder.CreateOrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderParams
            com.quaralix.eludriver.main.bean.params.CreateOrderParams viewModelOrderParams = null;
            // viewModel.orderParams != null
            boolean viewModelOrderParamsJavaLangObjectNull = false;

            // With no view model, or a view model whose orderParams is null, the typed text is not
            // stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderParams = viewModel.orderParams;

                viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                if (viewModelOrderParamsJavaLangObjectNull) {




                    // If CreateOrderParams then reports property 97, onParamsChanged sets bit 0x10
                    // and the next executeBindings writes the value back into phoneInput.
                    viewModelOrderParams.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener nameWatcher = new android.databinding.InverseBindingListener() {
        // Mirror of phoneWatcher for nameInput. It runs on text changes once installed and writes
        // the text through orderParams.setName, skipping the write when the view model or its
        // orderParams is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderParams.name
            //         is viewModel.orderParams.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel.orderParams != null
            boolean viewModelOrderParamsJavaLangObjectNull = false;
            // viewModel
            com.quaralix.eludriver.main.createorder.CreateOrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderParams
            com.quaralix.eludriver.main.bean.params.CreateOrderParams viewModelOrderParams = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderParams = viewModel.orderParams;

                viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                if (viewModelOrderParamsJavaLangObjectNull) {




                    viewModelOrderParams.setName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public CreateOrderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observed-object slot. Slot 0 is the one updateRegistration uses
        // for orderParams and the one onFieldChange receives as localFieldId 0.
        super(bindingComponent, root, 1);
        // Eight slots, indexed by the views' binding tags; each cast below depends on that slot
        // order in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Once a view is mapped, its binding tag is cleared, leaving the view's tag free; the same
        // is done for every view below.
        this.rootLayout.setTag(null);
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
        this.startLayout = (android.widget.LinearLayout) bindings[2];
        this.startLayout.setTag(null);
        this.startText = (android.widget.TextView) bindings[3];
        this.startText.setTag(null);
        this.endLayout = (android.widget.LinearLayout) bindings[4];
        this.endLayout.setTag(null);
        this.endText = (android.widget.TextView) bindings[5];
        this.endText.setTag(null);
        this.phoneInput = (android.widget.EditText) bindings[6];
        this.phoneInput.setTag(null);
        this.nameInput = (android.widget.EditText) bindings[7];
        this.nameInput.setTag(null);
        // Ties this binding to the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Sets the all-views flag, so the first executeBindings fills every view and installs both
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x40 (flag 6). Every mask executeBindings tests (0x42,
                // 0x47, 0x4b, 0x53, 0x40, 0x63) contains 0x40, so this one bit refreshes all
                // views, and it is the only bit that installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; it resets the field to 0 when it
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163 is the id of the viewModel variable. Any other id returns false, telling the caller
        // this layout has no such variable. A value of the wrong type fails the cast with a
        // ClassCastException.
        switch (variableId) {
            case 163 : // viewModel
                setViewModel((com.quaralix.eludriver.main.createorder.CreateOrderViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(com.quaralix.eludriver.main.createorder.CreateOrderViewModel viewModel) {
        // The field is written before the lock is taken. The view model's commands and orderParams
        // are read later in executeBindings, not here.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 1 (0x2) is in every per-view mask except 0x40, so a new view model refreshes
            // all texts and click commands but does not reinstall the watchers.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 163 changed; the views themselves wait for
        // the rebind that follows.
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public com.quaralix.eludriver.main.createorder.CreateOrderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is orderParams, as registered by updateRegistration(0, ...) in executeBindings;
        // notices from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onParamsChanged((com.quaralix.eludriver.main.bean.params.CreateOrderParams) object, fieldId);
        }
        return false;
    }
    private boolean onParamsChanged(com.quaralix.eludriver.main.bean.params.CreateOrderParams ViewModelOrderParams, int fieldId) {
        // Maps a property id from orderParams to one dirty bit and returns true so a rebind
        // follows; unknown ids return false. Id 0 (every property) sets 0x1, which sits in the
        // start, end, phone and name masks, so all four texts are re-read. For example, a phone
        // notice (97) sets 0x10: 0x53 & 0x10 is nonzero, so phoneInput is refreshed, while 0x47 &
        // 0x10 is 0, so startText is left alone.
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 97: { // phone
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 133: { // start
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 67: { // name
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 39: { // end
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
        synchronized(this) {
            // Reading and clearing in one locked step means a change reported while views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaralix.eludriver.main.createorder.CreateOrderViewModel viewModel = mViewModel;
        // viewModel.submitCommand
        com.kelin.mvvmlight.command.ReplyCommand viewModelSubmitCommand = null;
        // viewModel.endAddressCommand
        com.kelin.mvvmlight.command.ReplyCommand viewModelEndAddressCommand = null;
        // viewModel.startAddressCommand
        com.kelin.mvvmlight.command.ReplyCommand viewModelStartAddressCommand = null;
        // viewModel.orderParams != null
        boolean viewModelOrderParamsJavaLangObjectNull = false;
        // viewModel.orderParams.start
        java.lang.String viewModelOrderParamsStart = null;
        // viewModel.orderParams.name
        java.lang.String viewModelOrderParamsName = null;
        // viewModel.orderParams
        com.quaralix.eludriver.main.bean.params.CreateOrderParams viewModelOrderParams = null;
        // viewModel.orderParams.end
        java.lang.String viewModelOrderParamsEnd = null;
        // viewModel.orderParams.phone
        java.lang.String viewModelOrderParamsPhone = null;

        // 0x7f covers all seven flags. This block only reads values; the view writes after it are
        // gated by the same masks.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The commands are re-read only when the view model itself changed (0x2) or on full
            // invalidation (0x40).
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        // read viewModel.endAddressCommand
                        viewModelEndAddressCommand = viewModel.endAddressCommand;
                        // read viewModel.startAddressCommand
                        viewModelStartAddressCommand = viewModel.startAddressCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.orderParams
                    viewModelOrderParams = viewModel.orderParams;
                }
            // Runs on any dirty bit. It moves the property listener for slot 0 onto the current
            // orderParams, or drops it when the value is null; this is what routes later
            // orderParams notices to onFieldChange.
            updateRegistration(0, viewModelOrderParams);


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Mask 0x47 is orderParams (0x1), viewModel (0x2), start (0x4) and the all-views bit
            // (0x40). The end, name and phone checks below use 0x4b, 0x63 and 0x53 in the same
            // way, each with its own bit.
            if ((dirtyFlags & 0x47L) != 0) {

                    if (viewModelJavaLangObjectNull) {


                        viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                        if (viewModelOrderParamsJavaLangObjectNull) {
                            // read viewModel.orderParams.start
                            viewModelOrderParamsStart = viewModelOrderParams.getStart();
                        }
                    }
            }
            if ((dirtyFlags & 0x63L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                        if (viewModelOrderParamsJavaLangObjectNull) {
                            // read viewModel.orderParams.name
                            viewModelOrderParamsName = viewModelOrderParams.getName();
                        }
                    }
            }
            if ((dirtyFlags & 0x4bL) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                        if (viewModelOrderParamsJavaLangObjectNull) {
                            // read viewModel.orderParams.end
                            viewModelOrderParamsEnd = viewModelOrderParams.getEnd();
                        }
                    }
            }
            if ((dirtyFlags & 0x53L) != 0) {

                    if (viewModelJavaLangObjectNull) {

                        viewModelOrderParamsJavaLangObjectNull = (viewModelOrderParams) != (null);
                        if (viewModelOrderParamsJavaLangObjectNull) {
                            // read viewModel.orderParams.phone
                            viewModelOrderParamsPhone = viewModelOrderParams.getPhone();
                        }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            // A null view model leaves all three commands null, and they are passed on as null.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.submitButton, viewModelSubmitCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.startLayout, viewModelStartAddressCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.endLayout, viewModelEndAddressCommand);
        }
        if ((dirtyFlags & 0x47L) != 0) {
            // With no view model or orderParams the value is still null, and that null is what
            // startText receives.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startText, viewModelOrderParamsStart);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endText, viewModelOrderParamsEnd);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelOrderParamsPhone);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Gated by 0x40 alone, so the watchers are added on full invalidation and not after
            // each data change. They are the only link from typed text back to orderParams.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameWatcher);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelOrderParamsName);
        }
    }

    /**
     * Overloads without a DataBindingComponent pass DataBindingUtil's default component.
     */
    public static CreateOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates activity_create_order through DataBindingUtil and casts the binding it returns.
     */
    public static CreateOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CreateOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_create_order, root, attachToRoot, bindingComponent);
    }

    public static CreateOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then goes through bind for the tag check.
     */
    public static CreateOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_create_order, null, false), bindingComponent);
    }

    public static CreateOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CreateOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or any other string fails equals and raises a RuntimeException naming the tag
        // found, so a root from another layout never reaches the eight-slot casts.
        if (!"layout/activity_create_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreateOrderBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderParams
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.orderParams.start
        flag 3 (0x8L): viewModel.orderParams.end
        flag 4 (0x10L): viewModel.orderParams.phone
        flag 5 (0x20L): viewModel.orderParams.name
        flag 6 (0x40L): null
    flag mapping end*/
}
