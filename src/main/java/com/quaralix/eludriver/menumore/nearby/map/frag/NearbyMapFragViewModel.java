/*
 * Runs the map searches for the nearby fragment and draws their results as markers. searchPoi runs
 * an asynchronous keyword search for one page of ten results; on success it clears the map, adds
 * one marker per POI and zooms to fit them. queryDrivers asks the driver service for nearby cars,
 * adds one marker per car and centers the camera on the first. getMarkerIcon maps the category
 * title to a drawable, so the menu title decides both the search and the icons. searchCommand lets
 * the layout start a manual keyword search.
 */
package com.quaralix.eludriver.menumore.nearby.map.frag;

import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.FragBaseMapBinding;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.menumore.bean.NearbyCarBean;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.ArrayList;
import java.util.List;

public class NearbyMapFragViewModel extends BasePresenter<FragBaseMapBinding, NearbyMapFragView> {
    public NearbyMapFragViewModel(FragBaseMapBinding binding, NearbyMapFragView view) {
        super(binding, view);
    }

    @Override
    protected void init() {

    }

    /**********************
     * 地图操作
     ********************/

    final void searchKeyword(String keyword) {
        // An empty keyword does nothing. Otherwise the search uses the city of the fragment's fix,
        // or of the LocationHolder fix if the fragment has none yet.
        if (!TextUtils.isEmpty(keyword)) {
            searchPoi(keyword, null, getmView().getAMapLocation().getCity());
        }
    }

    /**
     * Asks only for page 1 with 10 items; results arrive later on the listener, not as a return
     * value.
     */
    void searchPoi(String key, String type, @NonNull String city) {
        // 搜索信息
        final PoiSearch.Query query = new PoiSearch.Query(key, type, city);
        // 设置分页查询便宜页面展示的数量
        query.setPageSize(10);
        query.setPageNum(1);

        PoiSearch search = null;
        // Creating the search can throw AMapException; a tip is then shown and no search is sent.
        try {
            search = new PoiSearch(getmView().getmActivity(), query);
        } catch (AMapException e) {
            e.printStackTrace();
            getmView().showTip("检索出错");
            return;
        }
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                LogUtils.i(i);
                // Only result code 1000 can lead to markers; any other code is shown in a tip with
                // the code appended.
                if (i == 1000) {
                    // The result must belong to this very query and hold at least one POI. The
                    // query string is passed as the title so the icon follows the category.
                    if (poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)
                            && poiResult.getPois() != null && !poiResult.getPois().isEmpty()) {
                        showPoiMarkers(poiResult.getPois(), query.getQueryString());
                    } else {
                        getmView().showTip("未检索到数据");
                    }
                } else {
                    getmView().showTip("检索出错，错误码：" + i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        search.searchPOIAsyn();
    }

    /**
     * A null or empty car list only shows a no-data tip; that check is what lets showCarMarkers
     * read the first car.
     */
    public void queryDrivers(double lat, double lng, int min, int max) {
        add(
                DriverService.Factory
                        .getInstance()
                        .nearbyCars(lat, lng, min, max),
                new BaseObserver<Result<List<NearbyCarBean>>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<List<NearbyCarBean>> listResult) {

                        if (listResult.getData() != null && !listResult.getData().isEmpty()) {
                            showCarMarkers(listResult.getData(), ColorUtils.getString(NearbyMapFragViewModel.this.getmView().getmActivity(), R.string.title_menu_more_nearby_driver));
                        } else {
                            NearbyMapFragViewModel.this.getmView().showTip("暂无数据");
                        }
                    }
                });
    }

    /**
     * Clears existing markers first so earlier results never mix with new ones. All POIs share one
     * icon decoded before the loop, and the camera is fitted around the collected markers. Any
     * exception is only logged.
     */
    private void showPoiMarkers(List<PoiItem> items, String title) {
        try {
            getmView().getAMap().clear();
            List<Marker> markers = new ArrayList<>();
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getmView().getmActivity().getResources(), getMarkerIcon(title, 0)));
            for (int i = 0; i < items.size(); i++) {
                PoiItem item = items.get(i);
                Marker marker1 = MapUtils.addMarker(
                        getmView().getAMap(),
                        descriptor,
                        new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()),
                        item.getTitle(),
                        item.getSnippet());
                markers.add(marker1);
            }
            MapUtils.zoomToSpanWithMarkers(getmView().getAMap(), markers);
            markers.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each car decodes its own icon because busy and free drivers get different drawables; the
     * camera then moves to the first car at zoom 15. Callers must pass a non-empty list, since
     * data.get(0) is read after the loop.
     */
    private void showCarMarkers(List<NearbyCarBean> data, String title) {
        try {
            getmView().getAMap().clear();
            for (int i = 0; i < data.size(); i++) {
                NearbyCarBean bean = data.get(i);
                MapUtils.addMarker(
                        getmView().getAMap(),
                        BitmapFactory.decodeResource(getmView().getmActivity().getResources(), getMarkerIcon(title, bean.getStatusg())),
                        new LatLng(bean.getLatitude(), bean.getLongitude()),
                        bean.getNick_name(),
                        bean.getStatusStr());
            }
            MapUtils.animateCamera(
                    getmView().getAMap(),
                    new LatLng(data.get(0).getLatitude(), data.get(0).getLongitude()), 15.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the title with each category resource in turn. For the driver title, status equal
     * to STATUS_BUSY picks the busy icon and any other status picks the free icon. An empty or
     * unmatched title, such as a manual search for a word that is no category, falls back to the
     * market icon. showPoiMarkers passes status 0, which matters only for the driver title.
     */
    private int getMarkerIcon(String title, int status) {
        if (!TextUtils.isEmpty(title)) {
            if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_driver))) {
                return status == NearbyCarBean.STATUS_BUSY ? R.drawable.ic_nearby_driver_busy : R.drawable.ic_nearby_driver_free;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_gasStation))) {
                return R.drawable.ic_nearby_gas_station;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_market))) {
                return R.drawable.ic_nearby_market;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_food))) {
                return R.drawable.ic_nearby_food;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_bar))) {
                return R.drawable.ic_nearby_bar;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_KTV))) {
                return R.drawable.ic_nearby_ktv;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_hotel))) {
                return R.drawable.ic_nearby_hotel;
            } else if (title.equals(ColorUtils.getString(getmView().getmActivity(), R.string.title_menu_more_nearby_wc))) {
                return R.drawable.ic_nearby_wc;
            } else {
                return R.drawable.ic_nearby_market;
            }
        } else {
            return R.drawable.ic_nearby_market;
        }
    }

    /**********************
     * ReplyCommand
     ********************/

    public ReplyCommand<String> searchCommand = new ReplyCommand<String>(s -> {
        // Receives the text from the layout's search box.
        searchKeyword(s);
    });

}
