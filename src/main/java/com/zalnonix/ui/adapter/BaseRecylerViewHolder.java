package com.zalnonix.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Holder of one data-bound row. The row layout is inflated through DataBindingUtil, and its
 * binding is kept in {@link #binding}.
 *
 * @param <T> the row's item type
 * @param <B> the row layout's binding
 */
public abstract class BaseRecylerViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public final B binding;

    public BaseRecylerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(DataBindingUtil.<B>inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    private BaseRecylerViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Binds the row: runs the subclass hook, then applies pending bindings at once so a recycled
     * row never shows the previous item.
     */
    public final void onBaseBindViewHolder(int position, T data) {
        onBindData(position, data);
        binding.executePendingBindings();
    }

    /**
     * Fills the row with its item.
     */
    protected abstract void onBindData(int position, T data);
}
