package com.zalnonix.ui.adapter;

/**
 * Click on a list row, with the row's holder as well as its position and item.
 */
public interface OnItemHolderClickListener<T> {
    void onClick(BaseRecylerViewHolder holder, int position, T data);
}
