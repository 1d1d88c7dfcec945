/*
 * Lets the list view model reach the brand adapter and the current search term.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosebrand.fragment;

import com.zalnonix.ui.view.ListFragView;

interface ChooseBrandFragView extends ListFragView {
    BrandAdapter getAdapter();
    String getSearchText();
}
