/*
 * Presenter for the map activity whose init does nothing, so all map work happens in the hosted
 * fragment's view model.
 */
package com.quaralix.eludriver.menumore.nearby.map;

import com.quaralix.eludriver.binding.ActivityMoreNearbyMapBinding;
import com.zalnonix.ui.presenter.BasePresenter;

public class NearbyMapViewModel extends BasePresenter<ActivityMoreNearbyMapBinding, NearbyMapView> {

    public NearbyMapViewModel(ActivityMoreNearbyMapBinding binding, NearbyMapView view) {
        super(binding, view);
    }

    @Override
    protected void init() {

    }
}
