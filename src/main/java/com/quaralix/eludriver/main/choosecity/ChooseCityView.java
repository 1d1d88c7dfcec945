package com.quaralix.eludriver.main.choosecity;

import com.zalnonix.ui.view.BaseView;

/**
 * Gives the view model the list it fills.
 */
public interface ChooseCityView extends BaseView {
    CityAdapter getAdapter();
}
