/*
 * Runs the form for publishing a trip: a TraverPublishParams object is bound to the layout, and
 * every user action writes into it until submitPublish posts it. At start, the start point comes
 * from a stored location fix or, once location permission is granted, from a single location
 * request. Picking a start or end POI starts a driving-route search; its distance is used to fetch
 * prices, which are mapped into amountsByType and then copied into params for the selected tab.
 * The tab listener and calculateRoute share tabListenerActive, and unBind nulls params, so late
 * callbacks must check for null.
 */
package com.quaralix.eludriver.traver.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.api.DriverService;
import com.quaralix.eludriver.binding.ActivityTraverPublishBinding;
import com.quaralix.eludriver.db.DriverDbManager;
import com.quaralix.eludriver.db.entity.AMapCityEntity;
import com.quaralix.eludriver.main.chooseaddress.ChooseAddressActivity;
import com.quaralix.eludriver.main.choosecity.ChooseCityActivity;
import com.quaralix.eludriver.main.map.MapUtils;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.traver.bean.TraverPublishAmountBean;
import com.quaralix.eludriver.traver.bean.TraverPublishParams;
import com.quaralix.eludriver.util.StringHelper;
import com.zalnonix.http.model.Result;
import com.zalnonix.ui.dialog.picker.DateTimePickDialog;
import com.zalnonix.ui.view.LoadView;
import com.zalnonix.ui.presenter.BaseObserver;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.widget.animshopbutton.OnAddDelListener;
import com.zalnonix.utils.ColorUtils;
import com.zalnonix.utils.LogUtils;
import com.zalnonix.utils.ResourceUtils;
import com.zalnonix.utils.permission.PermissionUtils;
import com.kelin.mvvmlight.command.ReplyCommand;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Presenter between the publish-trip binding and its view; the public ReplyCommand fields are
 * exposed to the layout through setViewModel(this).
 */
@SuppressWarnings("ALL")
public class TraverPublishPresenter extends BasePresenter<ActivityTraverPublishBinding, TraverPublishActivityView> {
    /**
     * Created by MapUtils.startSingleLocation only after location permission is granted, and
     * passed back in on each call; stopped and destroyed in unBind.
     */
    private AMapLocationClient locationClient;
    /**
     * Last known fix, taken from LocationHolder or from locationListener; it may still be null
     * when a city chooser is opened.
     */
    private AMapLocation location;

    /**
     * The form's single source of truth: the apply methods write into it and submitPublish sends
     * params.getParams(); unBind sets it to null.
     */
    private TraverPublishParams params = new TraverPublishParams();
    /**
     * Prices keyed 1 to 5 as built in requestAmounts from typeId and pdFlag; applyAmounts reads
     * the keys that match recordType.
     */
    private HashMap<Integer, TraverPublishAmountBean> amountsByType = new HashMap<>();


    TraverPublishPresenter(ActivityTraverPublishBinding mBinding, TraverPublishActivityView mView) {
        super(mBinding, mView);
    }

    /**
     * initParams must run before setParams so the binding sees the defaults, and before
     * initPeopleCounter, which reads totalPeople.
     */
    @Override
    protected void init() {
        initParams();

        getmBinding().setParams(params);
        getmBinding().setViewModel(this);

        initTabs();
        initPeopleCounter();
    }


    /**
     * Defaults are type 1, recordType 1 (the first tab) and one seat; the start point is filled at
     * once from a stored fix, or later by locationListener after the permission request.
     */
    private void initParams() {
        if (params == null) {
            params = new TraverPublishParams();
        }
        params.setType(Integer.valueOf("1"));
        params.setRecordType(1);
        params.setTotalPeople(1);

        location = LocationHolder.getInstance().getmLocation();
        if (location == null) {
            requestLocationPermission();
        } else {
            applyLocation(location);
        }
    }

    /**
     * The start city is set only when the fix's adcode is found in the local city table; address
     * and coordinates are always set. For example, a POI name "Station" and a street part "North
     * Road" give "Station-North Road".
     */
    private void applyLocation(AMapLocation location) {
        if (location != null) {
            AMapCityEntity cityEntity = DriverDbManager.getInstance().getCityAMapCityEntity(location.getAdCode());
            if (EmptyUtils.isNotEmpty(cityEntity)) {
                params.setStartCity(cityEntity.getName());
                params.setStartCityAdcode(cityEntity.getAdcode());
            }
            params.setReservationAddress(location.getPoiName() + "-" + StringHelper.addrWithoutDistrict(location));
            params.setStartLatitude(location.getLatitude());
            params.setStartLongitude(location.getLongitude());
        }
    }

    /**
     * Two tabs are added before the listener is registered, so the automatic selection of the
     * first added tab does not reach onTabSelected.
     */
    private void initTabs() {
        getmBinding().tabLayout.addTab(getmBinding().tabLayout
                .newTab()
                .setText(ColorUtils.getString(getmView().getmActivity(), R.string.traver_type_shinei)));
        getmBinding().tabLayout.addTab(getmBinding().tabLayout
                .newTab()
                .setText(ColorUtils.getString(getmView().getmActivity(), R.string.traver_type_chengji)));
        getmBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 gives recordType 1 (市内) and position 1 gives recordType 2 (城际).
                params.setRecordType(tab.getPosition() + 1);
                // With the flag down, this one selection skips applyAmounts; raising it afterwards
                // makes later user taps recompute the prices.
                if (tabListenerActive)
                    applyAmounts();
                tabListenerActive = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The counter starts at totalPeople, which is 1 after initParams; each callback writes the
     * stored value back to the counter so both always agree.
     */
    private void initPeopleCounter() {
        getmBinding().seatButton.setCount(params.getTotalPeople());
        getmBinding().seatButton.setOnAddDelListener(new OnAddDelListener() {
            @Override
            public void onAddSuccess(int people) {
                // Valid seat counts are 1 to 7. A value outside that range only shows a tip, and
                // totalPeople keeps its last valid value, which the counter shows again.
                if (people <= 7) {
                    params.setTotalPeople(people);
                } else
                    getmView().showTip("最多7座");
                getmBinding().seatButton.setCount(params.getTotalPeople());
            }

            @Override
            public void onAddFailed(int people, ErrorType errorType) {
            }

            @Override
            public void onDelSuccess(int people) {
                // Mirrors the add case: a count below 1 shows the tip "at least 1 seat, set to 1
                // for you" and totalPeople keeps its last value.
                if (people >= 1) {
                    params.setTotalPeople(people);
                } else
                    getmView().showTip("最少1座，已为您设置1座");
                getmBinding().seatButton.setCount(params.getTotalPeople());
            }

            @Override
            public void onDelFaild(int people, ErrorType errorType) {
            }
        });
    }


    /**
     * Opens the city chooser with request code 1121; applyStartCity is the method that accepts the
     * chosen start city.
     */
    public ReplyCommand startCityCommand = new ReplyCommand<>(() -> openStartCityChooser());

    final void openStartCityChooser() {
        ChooseCityActivity.startForResult(getmView().getmActivity(), location, false, 1121);
    }

    /**
     * A null city is ignored. When a start city was already set and the new one differs in name or
     * adcode, the start address is dropped and its coordinates reset to 0.0, which calculateRoute
     * treats as unset. A first city choice keeps any existing address. No route search runs here.
     */
    void applyStartCity(AMapCityEntity city) {
        if (city != null) {
            if (EmptyUtils.isNotEmpty(params.getStartCity()) &&
                    EmptyUtils.isNotEmpty(params.getStartCityAdcode())) {
                if (!params.getStartCity().equals(city.getName()) || !params.getStartCityAdcode().equals(city.getAdcode())) {
                    if (EmptyUtils.isNotEmpty(params.getReservationAddress())) {
                        params.setReservationAddress(null);
                        params.setStartLatitude(0.0);
                        params.setStartLongitude(0.0);
                    }
                }
            }
            params.setStartCity(city.getName());
            params.setStartCityAdcode(city.getAdcode());
        }
    }

    public ReplyCommand startAddressCommand = new ReplyCommand<>(() -> openStartAddressChooser());

    /**
     * Passes the start city's adcode to narrow the address search, or null when no city is set
     * yet; request code 1114.
     */
    final void openStartAddressChooser() {
        String cityAdcode = null;
        if (params.getStartCityAdcode() != null) {
            cityAdcode = params.getStartCityAdcode();
        }
        ChooseAddressActivity.startForResult(getmView().getmActivity(), cityAdcode, null, 1114);
    }

    /**
     * Picking a point with the same coordinates as the current start does nothing, so an unchanged
     * pick starts no new route search.
     */
    void applyStartPoi(PoiItem poiItem) {
        if (poiItem != null) {
            if (params.getStartLatitude() != poiItem.getLatLonPoint().getLatitude() ||
                    params.getStartLongitude() != poiItem.getLatLonPoint().getLongitude()) {
                // Stored as "title-snippet", the same shape applyLocation builds.
                params.setReservationAddress(poiItem.getTitle() + "-" + poiItem.getSnippet());
                params.setStartLatitude(poiItem.getLatLonPoint().getLatitude());
                params.setStartLongitude(poiItem.getLatLonPoint().getLongitude());

                // 如果城市编码为空或者新城市编码与原城市编码不同，才用地址所在地重设城市
                AMapCityEntity cityEntity;
                cityEntity = DriverDbManager.getInstance().getCityAMapCityEntity(poiItem.getAdCode());
                if (EmptyUtils.isNotEmpty(cityEntity) &&
                        (EmptyUtils.isEmpty(params.getStartCityAdcode()) ||
                                !cityEntity.getAdcode().equals(params.getStartCityAdcode()))) {
                    params.setStartCity(cityEntity.getName());
                    params.setStartCityAdcode(cityEntity.getAdcode());
                }

                // Runs a route search only once both ends have non-zero coordinates; until then it
                // does nothing.
                calculateRoute();
            }
        }
    }

    /**
     * Opens the city chooser with request code 1122; applyEndCity is the method that accepts the
     * chosen end city.
     */
    public ReplyCommand endCityCommand = new ReplyCommand<>(() -> openEndCityChooser());

    final void openEndCityChooser() {
        ChooseCityActivity.startForResult(getmView().getmActivity(), location, false, 1122);
    }

    /**
     * Same rules as applyStartCity, applied to the destination: a changed end city clears the
     * destination and resets its coordinates to 0.0.
     */
    void applyEndCity(AMapCityEntity city) {
        if (city != null) {
            if (EmptyUtils.isNotEmpty(params.getEndCity()) &&
                    EmptyUtils.isNotEmpty(params.getEndCityAdcode())) {
                if (!params.getEndCity().equals(city.getName()) || !params.getEndCityAdcode().equals(city.getAdcode())) {
                    if (EmptyUtils.isNotEmpty(params.getDestination())) {
                        params.setDestination(null);
                        params.setEndLatitude(0.0);
                        params.setEndLongitude(0.0);
                    }
                }
            }
            params.setEndCity(city.getName());
            params.setEndCityAdcode(city.getAdcode());
        }
    }

    public ReplyCommand endAddressCommand = new ReplyCommand<>(this::openEndAddressChooser);

    /**
     * Narrows the address search to the end city's adcode when known; request code 1115.
     */
    final void openEndAddressChooser() {
        String cityAdcode = null;
        if (params.getEndCityAdcode() != null) {
            cityAdcode = params.getEndCityAdcode();
        }
        ChooseAddressActivity.startForResult(getmView().getmActivity(), cityAdcode, null, 1115);
    }

    /**
     * Same rules as applyStartPoi for the destination, including the skip when coordinates are
     * unchanged and the route search at the end.
     */
    void applyEndPoi(PoiItem poiItem) {
        if (poiItem != null) {
            if (params.getEndLatitude() != poiItem.getLatLonPoint().getLatitude() ||
                    params.getEndLongitude() != poiItem.getLatLonPoint().getLongitude()) {
                params.setDestination(poiItem.getTitle() + "-" + poiItem.getSnippet());
                params.setEndLatitude(poiItem.getLatLonPoint().getLatitude());
                params.setEndLongitude(poiItem.getLatLonPoint().getLongitude());

                // 如果城市编码为空或者新城市编码与原城市编码不同，才用地址所在地重设城市
                AMapCityEntity cityEntity;
                cityEntity = DriverDbManager.getInstance().getCityAMapCityEntity(poiItem.getAdCode());
                if (EmptyUtils.isNotEmpty(cityEntity) &&
                        (EmptyUtils.isEmpty(params.getEndCityAdcode()) ||
                                !cityEntity.getAdcode().equals(params.getEndCityAdcode()))) {
                    params.setEndCity(cityEntity.getName());
                    params.setEndCityAdcode(cityEntity.getAdcode());
                }

                calculateRoute();
            }
        }
    }


    public ReplyCommand startTimeCommand = new ReplyCommand<>(this::showStartTimePicker);

    /**
     * The picker returns a string, which applyStartTime parses; nothing is stored until a time is
     * picked.
     */
    final void showStartTimePicker() {
        DateTimePickDialog timePickerDialog = new DateTimePickDialog(getmView()//
                .getmActivity(), "", null);

        timePickerDialog.setOnTimePickListener(time -> {
            //保存数据
            applyStartTime(time);
        });

        timePickerDialog.dateTimePickDialog();
    }

    /**
     * Parses with "yyyy-MM-dd HH:mm" and stores it back in that same pattern, which applyEndTime
     * compares against. A start later than the stored end shows "end time cannot be earlier than
     * start time" and keeps the old start; an equal time passes because isAfter is strict. A
     * string that fails to parse is printed and ignored.
     */
    private void applyStartTime(String time) {
        try {
            DateTime newStart = DateTime.parse(time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
            if (EmptyUtils.isNotEmpty(params.getTimeEnd()) &&
                    newStart.isAfter(DateTime.parse(params.getTimeEnd(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")))) {
                getmView().showTip("结束时间不能先于开始时间");
            } else {
                params.setTimeStart(newStart.toString("yyyy-MM-dd HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ReplyCommand endTimeCommand = new ReplyCommand<>(this::showEndTimePicker);

    /**
     * Same picker as the start time; the chosen string goes to applyEndTime.
     */
    final void showEndTimePicker() {
        DateTimePickDialog timePickerDialog = new DateTimePickDialog(getmView()
                .getmActivity(), "", null);

        timePickerDialog.setOnTimePickListener(time -> {
            //保存数据
            applyEndTime(time);
        });

        timePickerDialog.dateTimePickDialog();
    }

    /**
     * Mirror of applyStartTime: an end before the stored start is refused with the same tip, an
     * equal time is accepted, and a parse failure leaves params unchanged.
     */
    private void applyEndTime(String time) {
        try {
            DateTime newEnd = DateTime.parse(time, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm"));
            if (EmptyUtils.isNotEmpty(params.getTimeStart()) &&
                    newEnd.isBefore(DateTime.parse(params.getTimeStart(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")))) {
                getmView().showTip("结束时间不能先于开始时间");
            } else {
                params.setTimeEnd(newEnd.toString("yyyy-MM-dd HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public ReplyCommand submitCommand = new ReplyCommand<>(this::submitPublish);

    /**
     * Only a form that passes validateInput is posted; on success the view shows "trip published"
     * and the activity finishes.
     */
    final void submitPublish() {
        LogUtils.i(params.toString());
        if (validateInput()) {
            add(DriverService.Factory.getInstance()
                            .traverPublish(params.getParams())
                    , new BaseObserver<Result, LoadView>(getmView()) {
                        @Override
                        protected void onSuccess(Result result) {
                            TraverPublishPresenter.this.getmView().showToast("发布行程成功");
                            TraverPublishPresenter.this.getmView().getmActivity().finish();
                        }
                    }
                    , true);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a tip and returns
     * false: both addresses, then both times, then the city-to-tab match, then the seat count. A
     * null params is replaced by an empty one, which fails the first check.
     */
    private boolean validateInput() {
        if (params == null) {
            params = new TraverPublishParams();
        }
        if (EmptyUtils.isEmpty(params.getReservationAddress()) || EmptyUtils.isEmpty(params.getDestination())) {
            getmView().showTip("请选择起终点位置");
            return false;
        } else if (EmptyUtils.isEmpty(params.getTimeStart()) || EmptyUtils.isEmpty(params.getTimeEnd())) {
            getmView().showTip("请确认出发时间段");
            return false;
        } else {
            try {
                // With a null start adcode this throws, the catch skips the tab check, and only
                // the seat count is tested. With a null end adcode and a set start adcode,
                // sameCity is false.
                boolean sameCity = params.getStartCityAdcode().equals(params.getEndCityAdcode());
                // For example, recordType 1 with two different city adcodes is refused with
                // "different cities, choose 城际". recordType 3 has no city check here.
                if (1 == params.getRecordType()) {// 市内类型校验
                    if (!sameCity) {
                        getmView().showTip("不同城市请选择 城际 行程");
                        return false;
                    }
                } else if (2 == params.getRecordType()) { // 城际类型校验
                    if (sameCity) {
                        getmView().showTip("相同城市请选择 市内 行程");
                        return false;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (params.getTotalPeople() <= 0) {
                getmView().showTip("请选择您可提供的座位数量");
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Needs all four coordinates to be non-zero, so it runs only after both a start and an end
     * point are chosen. It selects the matching tab, shows progress, and starts an asynchronous
     * driving-route search from start to end; only the driving callback is used.
     */
    private void calculateRoute() {
        if (!EmptyUtils.isEmpty(params)) {
            if (0.0 != params.getStartLatitude() && 0.0 != params.getStartLongitude())
                if (0.0 != params.getEndLatitude() && 0.0 != params.getEndLongitude()) {

                    if (EmptyUtils.isNotEmpty(params.getStartCityAdcode()) &&
                            EmptyUtils.isNotEmpty(params.getEndCityAdcode())) {
                        TabLayout.Tab selectedTab;
                        // An equal adcode at both ends picks tab 0 (市内); different adcodes pick
                        // tab 1 (城际). Selecting a tab updates recordType through the tab listener.
                        if (params.getStartCityAdcode().equals(params.getEndCityAdcode())) {
                            selectedTab = getmBinding().tabLayout.getTabAt(0);
                        } else {
                            selectedTab = getmBinding().tabLayout.getTabAt(1);
                        }
                        // Lowered just before a programmatic tab switch so that onTabSelected
                        // skips applyAmounts once; fresh amounts for the new distance arrive
                        // through requestAmounts after the route result. A tab already selected
                        // fires no onTabSelected, so the flag then stays up.
                        tabListenerActive = selectedTab.isSelected();
                        selectedTab.select();
                    }

                    // Progress is hidden again on every exit: the failed RouteSearch construction
                    // below, or any branch of onDriveRouteSearched.
                    getmView().showProgress(true, 0);
                    RouteSearch routeSearch = null;
                    try {
                        routeSearch = new RouteSearch(getmView().getmActivity());
                    } catch (AMapException e) {
                        e.printStackTrace();
                        getmView().showProgress(false, 0);
                        getmView().showTip("计算里程失败，请重试");
                        return;
                    }
                    routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                        @Override
                        public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                        }

                        @Override
                        public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                            getmView().showProgress(false, 0);
                            // params is null after unBind, so a result that arrives after the
                            // screen has closed is dropped.
                            if (params == null) {
                                return;
                            }
                            if (result != null && result.getPaths() != null
                                    && result.getPaths().size() > 0) {
                                try {
                                    // The first path's distance is converted with
                                    // MapUtils.getKiloLength. A value of 12.5 is stored and prices
                                    // are requested; 0.8 shows "too short, please walk", and the
                                    // previous distance and prices stay in params.
                                    double distance = MapUtils.getKiloLength(result.getPaths().get(0).getDistance());
                                    if (distance > 1) {
                                        params.setDistance(distance);
                                        requestAmounts();
                                    } else {
                                        getmView().showTip("距离过短，请步行前往");
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    getmView().showTip("计算里程失败，请重试");
                                }
                            } else {
                                // A null result or one with no paths shows "failed to calculate
                                // distance, please retry".
                                getmView().showTip("计算里程失败，请重试");
                            }
                        }

                        @Override
                        public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                        }

                        @Override
                        public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                        }
                    });

                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            new LatLonPoint(params.getStartLatitude(), params.getStartLongitude()),
                            new LatLonPoint(params.getEndLatitude(), params.getEndLongitude()));
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 11, null, null, "");
                    routeSearch.calculateDriveRouteAsyn(query);
                }
        }
    }


    /**
     * Repeats the distance check because the stored distance is what the request sends. Prices are
     * looked up by the start city's adcode, so nothing is requested while that adcode is empty.
     */
    private void requestAmounts() {
        if (params.getDistance() > 1) {
            if (EmptyUtils.isNotEmpty(params.getStartCityAdcode())) {
                add(DriverService.Factory.getInstance()
                        .getTraverPublishAmount(params.getStartCityAdcode(), params.getDistance()),
                        new BaseObserver<Result<List<TraverPublishAmountBean>>, LoadView>(getmView(), false) {
                    @Override
                    protected void onSuccess(Result<List<TraverPublishAmountBean>> result) {
                        // The map is rebuilt from scratch on each response. typeId 49 maps pdFlag
                        // 1 to key 1 and pdFlag 0 to key 2; typeId 50 maps pdFlag 1 to key 3 and
                        // pdFlag 0 to key 4; typeId 51 maps to key 5 whatever its pdFlag. Any
                        // other typeId or pdFlag is skipped.
                        amountsByType.clear();
                        for (TraverPublishAmountBean bean :
                                result.getData()) {
                            switch (bean.getTypeId()) {
                                case 49: // 市内
                                    switch (bean.getPdFlag()) {
                                        case 0:
                                            amountsByType.put(2, bean);
                                            break;
                                        case 1:
                                            amountsByType.put(1, bean);
                                            break;
                                    }
                                    break;
                                case 50: // 城际
                                    switch (bean.getPdFlag()) {
                                        case 0:
                                            amountsByType.put(4, bean);
                                            break;
                                        case 1:
                                            amountsByType.put(3, bean);
                                            break;
                                    }
                                    break;
                                case 51: // 急货
                                    amountsByType.put(5, bean);
                                    break;
                            }
                        }
                        applyAmounts();
                    }
                }, true);
            }
        }
    }

    /**
     * 更新金额值
     */
    private void applyAmounts() {
        // An empty map, which is the state before the first price response or after unBind, leaves
        // the amounts unchanged. For example, recordType 2 takes the pinChe amount from key 3
        // (typeId 50, pdFlag 1), the baoChe amount from key 4, and the jiHuo amount from key 5.
        // recordType 3 uses key 5 for all three.
        if (!amountsByType.isEmpty()) {
            switch (params.getRecordType()) {
                case 1: // 市内
                    params.setPinCheAmount(amountsByType.get(1).getTotalAmount());
                    params.setBaoCheAmount(amountsByType.get(2).getTotalAmount());
                    params.setJiHuoAmount(amountsByType.get(5).getTotalAmount());
                    break;
                case 2: // 城际
                    params.setPinCheAmount(amountsByType.get(3).getTotalAmount());
                    params.setBaoCheAmount(amountsByType.get(4).getTotalAmount());
                    params.setJiHuoAmount(amountsByType.get(5).getTotalAmount());
                    break;
                case 3:
                    params.setPinCheAmount(amountsByType.get(5).getTotalAmount());
                    params.setBaoCheAmount(amountsByType.get(5).getTotalAmount());
                    params.setJiHuoAmount(amountsByType.get(5).getTotalAmount());
                    break;
            }
        }
    }


    /**
     * A successful fix is stored in LocationHolder and then applied to the start fields. A failure
     * calls showContent(2) and, when a location object was returned, shows its error code and
     * message.
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.i("onLocationChanged: " + aMapLocation);
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // 定位成功回调信息，设置相关消息
                LocationHolder.getInstance().setmLocation(aMapLocation);

                location = aMapLocation;
                applyLocation(location);
            } else {
                getmView().showContent(2);
                if (aMapLocation != null) {
                    getmView().showTip("定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                }
            }
        }
    };


    /**
     * Asks for fine location with request code 1119; onPermissionsGranted and onPermissionsDenied
     * act only on that code.
     */
    private void requestLocationPermission() {
        PermissionUtils.requestPermissions(getmView().getmActivity(),
                ResourceUtils.getString(R.string.permission_request_location),
                android.R.string.ok,
                R.string.cancel,
                1119,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
    }

    /**
     * Forwards the result unchanged to PermissionUtils.
     */
    void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, getmView().getmActivity());
    }

    void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1119:
                // The returned client is kept so that a later call reuses it and unBind can stop
                // and destroy it.
                locationClient = MapUtils.startSingleLocation(getmView().getmActivity(), locationClient, locationListener);
                break;
        }
    }

    void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 1119:
                // finishActivity is passed as the callback of the denial dialog, so that callback
                // closes the screen.
                PermissionUtils.checkDeniedPermissionsNeverAskAgain(getmView().getmActivity(),
                        ResourceUtils.getString(R.string.permission_request_location),
                        R.string.setting,
                        android.R.string.cancel,
                        this::finishActivity, perms);
                break;
        }
    }

    /**
     * Its parameters match DialogInterface.OnClickListener, so it can be passed as a method
     * reference; both arguments are ignored.
     */
    private void finishActivity(DialogInterface dialog, int i) {
        getmView().getmActivity().finish();
    }


    /**
     * Starts raised, so the first tab the user selects recomputes amounts; only calculateRoute
     * lowers it, and only for one programmatic selection.
     */
    private boolean tabListenerActive = true;

    /**
     * Releases the location client, then drops location, params and prices. Late callbacks then
     * see a null params: the route callback returns early, and validateInput would build an empty
     * form.
     */
    @Override
    public void unBind() {
        super.unBind();
        MapUtils.stopSingleLocation(locationClient);
        if (locationClient != null) locationClient.onDestroy();
        location = null;
        params = null;
        amountsByType.clear();
    }
}
