/*
 * Gives CarManagerPresenter access to the fragment's car list adapter.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.fragment;

import com.zalnonix.ui.view.BaseListView;

interface CarManagerView extends BaseListView {
    CarManagerAdapter getAdapter();
}
