/*
 * Fragment view contract that gives the view model the current location fix.
 */
package com.quaralix.eludriver.menumore.nearby.map.frag;

import com.amap.api.location.AMapLocation;
import com.quaralix.eludriver.main.map.base.BaseMapFragView;

public interface NearbyMapFragView extends BaseMapFragView {
    AMapLocation getAMapLocation();
}
