/*
 * Finds the user's city and shows its live weather and day forecasts from the AMap weather
 * service. init uses the location cached in LocationHolder when there is one; otherwise it
 * requests fine location under code 1119. A grant starts a single location fix, whose result is
 * cached and used for the live search. A successful live search binds its result and only then
 * starts the forecast search for the city it reported. Both searches share weatherListener, and
 * unBind stops the location client and drops the search objects.
 */
package com.quaralix.eludriver.menumore.weather;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityMoreWeatherBinding;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;

import java.util.List;

public class WeatherPresenter extends BasePresenter<ActivityMoreWeatherBinding, WeatherActivityView> {

    /**
     * Each search and query pair stays in these fields from its request until unBind clears them;
     * a new search replaces the previous pair.
     */
    private WeatherSearch liveSearch;
    private WeatherSearchQuery liveQuery;
    /**
     * Reused across fixes: startSingleLocation receives the current client, and its return value
     * is stored back here.
     */
    private AMapLocationClient locationClient;
    private WeatherSearch forecastSearch;
    private WeatherSearchQuery forecastQuery;

    public WeatherPresenter(ActivityMoreWeatherBinding binding, WeatherActivityView view) {
        super(binding, view);
    }

    @Override
    protected void init() {
        AMapLocation location = LocationHolder.getInstance().getmLocation();
        if (location != null) {
            // 实况天气
            searchLiveWeather(location.getCity());
        } else {
            // 定位
            requestLocationPermission();
        }
    }

    private void initForecastList() {
        // Built only once; later forecast results reuse the same adapter and only replace its
        // data.
        if (getmBinding().forecastList.getAdapter() == null) {
            getmBinding().forecastList.setItemAnimator(new DefaultItemAnimator());
            getmBinding().forecastList.setLayoutManager(new LinearLayoutManager(getmView().getmActivity()));
            getmBinding().forecastList.setAdapter(new WeatherAdapter());
        }
    }

    /**
     * 重新定位, view点击
     */
    void relocate() {
        // Unlike init, this ignores any cached location and always goes through the permission
        // request, so a retry starts a new fix once permission is granted.
        requestLocationPermission();
    }

    /**
     * 请求天气
     * 实时天气
     *
     * @param cityName
     */
    private void searchLiveWeather(String cityName) {
        liveQuery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            // Creating the search can throw AMapException. On failure the screen moves to content
            // state 2 with a tip, and no request is sent.
            liveSearch = new WeatherSearch(getmView().getmActivity());
        } catch (AMapException e) {
            e.printStackTrace();
            getmView().showContent(2);
            getmView().showTip("未搜索到实况天气");
            return;
        }
        liveSearch.setOnWeatherSearchListener(weatherListener);
        liveSearch.setQuery(liveQuery);
        liveSearch.searchWeatherAsyn();
    }

    /**
     * One listener serves both searches, which is why it implements both callbacks. As an
     * instance-field initializer it is assigned only after the superclass constructor returns, so
     * init must not run before construction completes.
     */
    WeatherSearch.OnWeatherSearchListener weatherListener = new WeatherSearch.OnWeatherSearchListener() {
        @Override
        public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int i) {
            // Only code 1000 with a non-null result counts as success. If the live result inside
            // it is null, neither branch updates the screen.
            if (i == 1000 && localWeatherLiveResult != null) {
                LocalWeatherLive liveResult = localWeatherLiveResult.getLiveResult();
                if (liveResult != null) {
                    // Units are appended to the raw strings before binding; for example,
                    // temperature 25 becomes 25° and wind power 3 becomes 3级.
                    liveResult.setHumidity(liveResult.getHumidity() + "%");
                    liveResult.setWindDirection(liveResult.getWindDirection() + "风");
                    liveResult.setWindPower(liveResult.getWindPower() + "级");
                    liveResult.setTemperature(liveResult.getTemperature() + "°");
                    getmView().showContent(1);
                    getmBinding().setLiveWeather(liveResult);
                    // The forecast is chained here, using the city name from the live result
                    // rather than the name first queried.
                    searchForecastWeather(liveResult.getCity());
                }
            } else {
                getmView().showContent(2);
                getmView().showTip("未搜索到实况天气");
            }
        }

        @Override
        public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int i) {
            // Any forecast failure hides only the forecast block and shows a tip; the live weather
            // already bound stays visible.
            if (i != 1000 || weatherForecastResult == null) {
                getmBinding().forecastLayout.setVisibility(View.GONE);
                getmView().showTip("未搜索到预报天气");
                return;
            }
            LocalWeatherForecast weatherForecast = weatherForecastResult.getForecastResult();
            if (weatherForecast == null) {
                getmBinding().forecastLayout.setVisibility(View.GONE);
                getmView().showTip("未搜索到预报天气");
                return;
            }
            getmBinding().setForecast(weatherForecast);
            List<LocalDayWeatherForecast> weatherForecastList = weatherForecast.getWeatherForecast();
            // The adapter must exist before it is read back below; an empty day list is treated
            // like a failure.
            initForecastList();
            WeatherAdapter adapter = (WeatherAdapter) getmBinding().forecastList.getAdapter();
            if (adapter == null || weatherForecastList.isEmpty()) {
                getmBinding().forecastLayout.setVisibility(View.GONE);
                getmView().showTip("未搜索到预报天气");
            } else {
                adapter.setData(weatherForecastList);
                getmBinding().forecastLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private void searchForecastWeather(String cityName) {
        forecastQuery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        try {
            forecastSearch = new WeatherSearch(getmView().getmActivity());
        } catch (AMapException e) {
            e.printStackTrace();
            // Unlike a live failure, this leaves the content state as the live success set it.
            getmBinding().forecastLayout.setVisibility(View.GONE);
            getmView().showTip("未搜索到预报天气");
            return;
        }
        forecastSearch.setOnWeatherSearchListener(weatherListener);
        forecastSearch.setQuery(forecastQuery);
        forecastSearch.searchWeatherAsyn();
    }


    /**
     * 定位权限
     */
    private void requestLocationPermission() {
        // Request code 1119 is what handlePermissionGranted and handlePermissionDenied match on;
        // they ignore any other code.
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok, R.string.cancel, 1119,
                new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }

    /**
     * 权限回调, 处理自定义回调
     *
     * @param requestCode  权限请求码
     * @param permissions  请求的权限
     * @param grantResults 权限结果
     */
    void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    /**
     * 权限允许, 处理自定义请求
     *
     * @param requestCode 权限请求码
     * @param perms       请求的权限
     */
    void handlePermissionGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1119: // 位置权限
                locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, this::onLocationChanged);
                break;
        }
    }

    private void onLocationChanged(AMapLocation location) {
        LogUtils.i("onLocationChanged: " + location);
        // A successful fix is cached in LocationHolder, so later visits take the cached path in
        // init. A failed fix shows its error code and info, and a null location changes nothing.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LocationHolder.getInstance().setmLocation(location);
            searchLiveWeather(location.getCity());
        } else if (location != null) {
            getmView().showTip("定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
        }
    }

    /**
     * 拒绝后处理
     *
     * @param requestCode 权限请求码
     * @param perms       请求权限
     */
    void handlePermissionDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1119:
                // Cancelling this dialog closes the weather screen; the other button uses the
                // R.string.setting label.
                PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                        ResourceUtils.getString(R.string.permission_request_location), R.string.setting,
                        android.R.string.cancel, (dialog, which) -> onDialogCancel(dialog, which), perms);
                break;
        }
    }

    private void onDialogCancel(DialogInterface dialog, int which) {
        getmView().getmActivity().finish();
    }

    @Override
    public void unBind() {
        // Stops and destroys the location client only if one was started; the search and query
        // references are then dropped.
        super.unBind();
        if (locationClient != null) {
            MapUtils.stopSingleLocation(locationClient);
            locationClient.onDestroy();
        }
        liveQuery = null;
        liveSearch = null;
        forecastQuery = null;
        forecastSearch = null;
    }
}
