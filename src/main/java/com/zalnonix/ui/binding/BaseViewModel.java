package com.zalnonix.ui.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The binding type list presenters are written against (BasePresenter&lt;BaseViewModel, V&gt;). The
 * list fragment's frame, {@link FragBaseListBinding}, is the one binding that extends it.
 */
public abstract class BaseViewModel extends ViewDataBinding {

    protected BaseViewModel(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
