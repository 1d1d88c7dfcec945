/*
 * Empty view type the nearby map activity implements for its view model.
 */
package com.quaralix.eludriver.menumore.nearby.map;

import com.zalnonix.ui.view.BaseView;

public interface NearbyMapView extends BaseView {
}
