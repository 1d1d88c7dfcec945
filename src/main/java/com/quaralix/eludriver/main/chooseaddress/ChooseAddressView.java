package com.quaralix.eludriver.main.chooseaddress;

import com.zalnonix.ui.view.BaseListMoreView;

/**
 * Gives the view model the adapter whose rows a tap returns.
 */
public interface ChooseAddressView extends BaseListMoreView {
    ChooseAddressAdapter getAdapter();
}
