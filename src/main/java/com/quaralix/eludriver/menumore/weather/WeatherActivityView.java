/*
 * BaseView plus permission callbacks, which WeatherActivity forwards to WeatherPresenter.
 */
package com.quaralix.eludriver.menumore.weather;

import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.permission.impl.FcPermissionsCallbacks;

public interface WeatherActivityView extends BaseView, FcPermissionsCallbacks {

}
