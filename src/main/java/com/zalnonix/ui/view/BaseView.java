package com.zalnonix.ui.view;

import android.support.v4.app.FragmentActivity;

/**
 * A screen: a load view that also hands out its activity.
 */
public interface BaseView extends LoadView {

    FragmentActivity getmActivity();
}
