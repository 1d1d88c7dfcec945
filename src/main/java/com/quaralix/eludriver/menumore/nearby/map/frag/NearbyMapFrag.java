/*
 * Map fragment that runs one search once a location fix arrives. onFragStart shows progress and
 * reads the search key that newInstance stored in the arguments. handleLocation keeps the fix,
 * hides progress, and then acts on the key. If the key equals the driver title it queries nearby
 * drivers; for any other key it runs a POI keyword search in the fix's city. With no key it shows
 * a tip and reveals the manual search box. Later continuous fixes only update the stored location.
 */
package com.quaralix.eludriver.menumore.nearby.map.frag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.FragMoreNearbyBinding;
import com.quaralix.eludriver.main.map.base.BaseMapFrag;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.ColorUtils;

public class NearbyMapFrag extends BaseMapFrag implements NearbyMapFragView {
    @Override
    protected BasePresenter createViewModel() {
        return newViewModel();
    }

    @Override
    public int setContentResId() {
        return R.layout.frag_more_nearby;
    }

    protected NearbyMapFragViewModel newViewModel() {
        return new NearbyMapFragViewModel(binding, this);
    }

    @Override
    public void onFragStart(Bundle savedInstanceState) {
        showProgress(true);
        searchKey = getArguments().getString("searchKey");
    }

    public static NearbyMapFrag newInstance(String title) {
        Bundle args = new Bundle();
        NearbyMapFrag fragment = new NearbyMapFrag();
        args.putString("searchKey", title);
        fragment.setArguments(args);
        return fragment;
    }

    // 地图检索 关键字
    private String searchKey;

    /**
     * Latest fix this fragment has received; it is null until the first callback, so
     * getAMapLocation falls back to the shared LocationHolder value.
     */
    private com.amap.api.location.AMapLocation location;

    @Override
    public AMapLocation getAMapLocation() {
        return location == null ? LocationHolder.getInstance().getmLocation() : location;
    }

    @Override
    public void onSingleLocation(AMapLocation aMapLocation) {
        handleLocation(aMapLocation);
    }

    /**
     * When a single fix fails, the last location held by LocationHolder is used if there is one;
     * location permission is requested again only when no location exists at all.
     */
    @Override
    protected void onSingleLocationError(int errorCode) {
        super.onSingleLocationError(errorCode);
        if (LocationHolder.getInstance().getmLocation() != null) {
            handleLocation(LocationHolder.getInstance().getmLocation());
        } else {
            requestLocationPermission(true);
        }
    }

    private void handleLocation(AMapLocation aMapLocation) {
        this.location = aMapLocation;
        showProgress(false);
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = getArguments().getString("searchKey");
        }
        if (!TextUtils.isEmpty(searchKey)) {
            // The key is the menu title string. For example, when it equals the driver title, the
            // server is asked for nearby cars around this fix with the fixed arguments 2 and 40,
            // and no POI search is made.
            if (searchKey.equals(ColorUtils.getString(getmActivity(), R.string.title_menu_more_nearby_driver))) {
                ((NearbyMapFragViewModel) getmViewModel()).queryDrivers(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 2, 40);
            } else {
                ((NearbyMapFragViewModel) getmViewModel()).searchPoi(searchKey, null, aMapLocation.getCity());
            }
        } else {
            showTip("未获取到检索值，请手动搜索");
            ((FragMoreNearbyBinding) contentBinding).cvSearch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Continuous updates refresh the stored fix and hide progress but never start a new search.
     */
    @Override
    public void onContinueLocation(AMapLocation aMapLocation) {
        location = aMapLocation;
        showProgress(false);
    }

}
