/*
 * Adds a context and show and dismiss control to LoadView for the order prompt.
 */
package com.quaralix.eludriver.order.zhuanxian;

import android.content.Context;

import com.zalnonix.ui.view.LoadView;

public interface ZhuanXianOrderView extends LoadView{

    Context getContext();
    void show();
    void dismiss();
}
