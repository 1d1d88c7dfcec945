/*
 * Turns taps on the nearby menu into map screens. init sets this object as the layout's view
 * model, so the layout can reach the public ReplyCommand fields. Each command calls one open
 * method, which passes a localized category title to NearbyMapActivity.start. That title is both
 * the map screen's action-bar text and the fragment's search key. NearbyMapFrag and
 * NearbyMapFragViewModel compare it with the same string resources to choose a driver query and
 * the marker icons, so those resources must stay in step.
 */
package com.quaralix.eludriver.menumore.nearby;

import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreNearbyBinding;
import com.quaralix.eludriver.menumore.nearby.map.NearbyMapActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

public class NearbyViewModel extends BasePresenter<ActivityMoreNearbyBinding, NearbyView> {

    public NearbyViewModel(ActivityMoreNearbyBinding binding, NearbyView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        getmBinding().setViewModel(this);
    }

    /**
     * Resolves the string in the current activity, so the text passed on matches exactly what the
     * map fragment later compares against the same resource.
     */
    private void openMapWithTitle(int titleRes) {
        NearbyMapActivity.start(getmView().getmActivity(), ColorUtils.getString(getmView().getmActivity(), titleRes));
    }

    final void openDriverMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_driver);
    }

    final void openGasStationMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_gasStation);
    }

    final void openMarketMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_market);
    }

    final void openFoodMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_food);
    }

    final void openBarMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_bar);
    }

    final void openKtvMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_KTV);
    }

    final void openHotelMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_hotel);
    }

    final void openWcMap() {
        openMapWithTitle(R.string.title_menu_more_nearby_wc);
    }

    /**
     * Each menu entry has one command; it takes no argument and only forwards to its open method.
     */
    public ReplyCommand driverCommand = new ReplyCommand(() -> {
        openDriverMap();
    });
    public ReplyCommand gasStationCommand = new ReplyCommand(() -> {
        openGasStationMap();
    });
    public ReplyCommand marketCommand = new ReplyCommand(() -> {
        openMarketMap();
    });
    public ReplyCommand foodCommand = new ReplyCommand(() -> {
        openFoodMap();
    });
    public ReplyCommand barCommand = new ReplyCommand(() -> {
        openBarMap();
    });
    public ReplyCommand ktvCommand = new ReplyCommand(() -> {
        openKtvMap();
    });
    public ReplyCommand hotelCommand = new ReplyCommand(() -> {
        openHotelMap();
    });
    public ReplyCommand wcCommand = new ReplyCommand(() -> {
        openWcMap();
    });
}
