/*
 * Adds show, dismiss and a context source to LoadView for the prompt.
 */
package com.quaralix.eludriver.order.takeorder;

import android.content.Context;

import com.zalnonix.ui.view.LoadView;

public interface TakeOrderView extends LoadView {

    void show();

    void dismiss();

    Context getContext();
}
