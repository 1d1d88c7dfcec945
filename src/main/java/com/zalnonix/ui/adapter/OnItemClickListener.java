package com.zalnonix.ui.adapter;

/**
 * Click on a list row: its position and its item.
 */
public interface OnItemClickListener<T> {
    void onClick(int position, T data);
}
