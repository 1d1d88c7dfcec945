/*
 * Binds a search header to a ChooseAddressViewModel. The edit text shows and writes back
 * viewModel.bean.queryWord, and the city text shows bean.city. The city and cancel texts run the
 * view model's city and cancel commands, and the edit text is handed queryWordCommand.
 * setViewModel, change notifications from the registered bean and invalidateAll each set bits in
 * mDirtyFlags and request a rebind; executeBindings takes and clears those bits and updates only
 * the views they touch. User typing flows back through the single inverse listener into
 * bean.setQueryWord.
 */
package com.quaralix.eludriver.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaralix.eludriver.R;

public class HeaderChooseAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.support.v7.widget.AppCompatEditText etQueryWord;
    private final android.widget.RelativeLayout mboundView0;
    public final TextView tvCancel;
    public final TextView tvCity;
    // variables
    private com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel viewModel;
    // listeners
    private android.databinding.InverseBindingListener etQueryWordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.bean.queryWord
            //         is viewModel.bean.setQueryWord((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etQueryWord);
            com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel viewModel2 = viewModel;
            if (viewModel2 != null) {
                // viewModel.bean
                com.quaralix.eludriver.main.bean.ChooseAddressBean viewModelBean1 = viewModel2.bean;
                if (viewModelBean1 != null) {
                    viewModelBean1.setQueryWord(callbackArg_0);
                }
            }
        }
    };
    // state field
    private long mDirtyFlags = -1;

    /**
     * Index 3 is the query edit text, 2 the cancel text, 1 the city text and 0 the root. Each
     * binding tag is cleared, and the 1 passed to super reserves the observable slot used for the
     * bean.
     */
    public HeaderChooseAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etQueryWord = (android.support.v7.widget.AppCompatEditText) bindings[3];
        this.etQueryWord.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel = (TextView) bindings[2];
        this.tvCancel.setTag(null);
        this.tvCity = (TextView) bindings[1];
        this.tvCity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 is the bean as a whole, 0x2 the view model, 0x4 city, 0x8 queryWord and 0x10
     * a full rebind. Assigning 0x10 suffices, because every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Only id 163 sets the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 163: viewModel
        if (163 == variableId) {
            setViewModel((com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which makes the next pass re-read the bean, both texts and the three commands,
     * then notifies id 163 and requests a rebind.
     */
    public void setViewModel(com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    public com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBean((com.quaralix.eludriver.main.bean.ChooseAddressBean) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 (whole bean) sets 0x1 and refreshes both texts; id 21 sets 0x4 and refreshes only the
     * city text; id 107 sets 0x8 and refreshes only the query text. Other ids return false, so no
     * rebind follows.
     */
    private boolean onChangeViewModelBean(com.quaralix.eludriver.main.bean.ChooseAddressBean ViewModelBean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // city
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // queryWord
            case 107: {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.command.ReplyCommand viewModelCancelCommand = null;
        java.lang.String viewModelBeanQueryWord = null;
        // The local copies the field once, so every step of this pass works with the same view
        // model.
        com.quaralix.eludriver.main.chooseaddress.ChooseAddressViewModel viewModel = this.viewModel;
        com.quaralix.eludriver.main.bean.ChooseAddressBean viewModelBean = null;
        java.lang.String viewModelBeanCity = null;
        com.kelin.mvvmlight.command.ReplyCommand<java.lang.String> viewModelQueryWordCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelCityCommand = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.bean
                    viewModelBean = viewModel.bean;
                }


                // Points slot 0 at the current bean, so its notifications reach onFieldChange;
                // with no view model it is given null.
                updateRegistration(0, viewModelBean);


                // 0x17 is city's bit 0x4 plus 0x1, 0x2 and 0x10. For example, a pass with only 0x8
                // set skips the city read and its setText below.
                if ((dirtyFlags & 0x17L) != 0) {

                        if (viewModelBean != null) {
                            // read viewModel.bean.city
                            viewModelBeanCity = viewModelBean.getCity();
                        }
                }
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModelBean != null) {
                            // read viewModel.bean.queryWord
                            viewModelBeanQueryWord = viewModelBean.getQueryWord();
                        }
                }
                // The three commands depend only on the view model, so they are read on 0x2 or
                // 0x10.
                if ((dirtyFlags & 0x12L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cityCommand
                            viewModelCityCommand = viewModel.cityCommand;
                            // read viewModel.cancelCommand
                            viewModelCancelCommand = viewModel.cancelCommand;
                            // read viewModel.queryWordCommand
                            viewModelQueryWordCommand = viewModel.queryWordCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // On the first pass the text is set before the watcher below is attached, so that
            // initial value is not sent back through the inverse listener.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etQueryWord, viewModelBeanQueryWord);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQueryWord, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQueryWordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Only the third command argument is supplied, the query-word command; the other two
            // are passed as null.
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.etQueryWord, (com.kelin.mvvmlight.command.ReplyCommand)null, (com.kelin.mvvmlight.command.ReplyCommand)null, viewModelQueryWordCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvCancel, viewModelCancelCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvCity, viewModelCityCommand);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, viewModelBeanCity);
        }
    }

    public static HeaderChooseAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderChooseAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderChooseAddressBinding) DataBindingUtil.inflate(inflater, R.layout.header_choose_address, root, attachToRoot, bindingComponent);
    }

    public static HeaderChooseAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderChooseAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.header_choose_address, null, false), bindingComponent);
    }

    public static HeaderChooseAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderChooseAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/header_choose_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderChooseAddressBinding(bindingComponent, view);
    }
}
