package com.zalnonix.ui.adapter;

import android.view.View;

/**
 * Click on a view inside a list row: the clicked view, the row's position and its item.
 */
public interface OnItemViewClickListener<T> {
    void onClick(View v, int position, T data);
}
