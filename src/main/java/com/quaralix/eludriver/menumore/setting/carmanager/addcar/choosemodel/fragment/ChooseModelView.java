/*
 * Lets ChooseModelPresenter reach the fragment's adapter and selected brand.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel.fragment;

import com.zalnonix.ui.view.BaseListView;

interface ChooseModelView extends BaseListView {
    ChooseModelAdapter getAdapter();

    int getBrandId();
}
