/*
 * Extends LoadView with a context plus show and dismiss control for the order prompt.
 */
package com.quaralix.eludriver.order.traver;

import android.content.Context;

import com.zalnonix.ui.view.LoadView;

public interface TraverOrderView extends LoadView{

    Context getContext();
    void show();
    void dismiss();
}
