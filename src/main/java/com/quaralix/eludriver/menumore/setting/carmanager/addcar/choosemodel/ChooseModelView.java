/*
 * View contract that exposes the brand id to the series view model.
 */
package com.quaralix.eludriver.menumore.setting.carmanager.addcar.choosemodel;

import com.zalnonix.ui.view.ActivityView;

interface ChooseModelView extends ActivityView {
    int getBrandId();
}
