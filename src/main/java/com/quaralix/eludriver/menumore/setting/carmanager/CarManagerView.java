/*
 * View contract for the car manager screen, adding nothing to BaseView.
 */
package com.quaralix.eludriver.menumore.setting.carmanager;

import com.zalnonix.ui.view.BaseView;

interface CarManagerView extends BaseView{}
