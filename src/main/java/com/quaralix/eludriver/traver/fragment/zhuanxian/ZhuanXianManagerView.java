/*
 * Lets the view model reach the host fragment, whose child fragment manager backs the pager.
 */
package com.quaralix.eludriver.traver.fragment.zhuanxian;

import android.support.v4.app.Fragment;

import com.zalnonix.ui.view.BaseView;

interface ZhuanXianManagerView extends BaseView{
    Fragment getFragment();
}
