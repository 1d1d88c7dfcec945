package com.zalnonix.ui.listener;

import android.view.View;

/**
 * Click listener that hands every click to {@link #onViewClick(View)}.
 */
public abstract class SimpleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
