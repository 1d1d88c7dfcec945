/*
 * Runs a navigation page in a fixed order. onActivityStart reads the two points from the intent,
 * configures the navigation view and registers with the shared AMapNavi. The navigator's
 * init-success callback then plans the route, and the first successful plan starts GPS guidance.
 * Every spoken guidance text goes to TtsController. The lifecycle methods forward to the
 * navigation view. onDestroy stops guidance, unregisters, destroys the navigator and stops speech.
 * Most of the listener callbacks are empty.
 */
package com.quaralix.eludriver.thirdparty.amaplocation.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.quaralix.eludriver.R;
import com.quaralix.eludriver.binding.ActivityAmapNavBinding;
import com.quaralix.eludriver.thirdparty.amaplocation.LocationHolder;
import com.quaralix.eludriver.thirdparty.speech.TtsController;
import com.zalnonix.ui.activity.BaseActivity;
import com.zalnonix.ui.presenter.BasePresenter;
import com.zalnonix.ui.view.BaseView;
import com.zalnonix.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turn-by-turn navigation to a point: plans a drive route from the given start (the current
 * location when none is given) and starts GPS guidance, spoken through TtsController.
 */
public class AMapNavActivity extends BaseActivity<ActivityAmapNavBinding, BaseView, BasePresenter>
        implements AMapNaviListener {

    /**
     * Keys for the two parcelable extras that start() writes and onActivityStart reads back.
     */
    private static final String KEY_START = "start";
    private static final String KEY_END = "end";

    private AMapNavi aMapNavi;
    private NaviLatLng start;
    private NaviLatLng end;
    /**
     * Becomes true only when startNavi reports success, so a failed start is retried on the next
     * successful route plan.
     */
    private boolean naviStarted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amap_nav;
    }

    @Override
    protected BasePresenter initViewModel() {
        return null;
    }

    @Override
    public void onActivityStart(Bundle savedInstanceState) {
        setActionBarBean("导航");
        // Either extra may be absent. A null start falls back to the current location, and a null
        // end closes the page once routing is attempted.
        start = getIntent().getParcelableExtra(KEY_START);
        end = getIntent().getParcelableExtra(KEY_END);

        // The view needs the saved state here, and the later forwarded lifecycle calls, as a map
        // view does.
        mBinding.naviView.onCreate(savedInstanceState);
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setAutoChangeZoom(true);
        options.setAutoDrawRoute(true);
        options.setAutoLockCar(true);
        // Keeps the screen on for as long as the guidance view is shown.
        options.setScreenAlwaysBright(true);
        options.setTrafficLine(true);
        mBinding.naviView.setViewOptions(options);

        try {
            // If creation throws, the page ends before registering as a listener. aMapNavi then
            // stays null, which onDestroy checks.
            aMapNavi = AMapNavi.getInstance(this);
        } catch (AMapException e) {
            e.printStackTrace();
            showToast("初始化导航失败");
            finish();
            return;
        }
        // The route is planned in onInitNaviSuccess.
        aMapNavi.addAMapNaviListener(this);
    }

    private void calculateRoute() {
        // A missing destination is only detected here, after the navigator has finished
        // initializing.
        if (end == null) {
            showToast("没有终点");
            finish();
            return;
        }
        List<NaviLatLng> toPoints = new ArrayList<>();
        toPoints.add(end);
        // The five flags become the navigator's strategy value, which both calculateDriveRoute
        // calls below use.
        int strategy = aMapNavi.strategyConvert(true, false, false, true, false);
        NaviLatLng from = start;
        if (from == null) {
            LatLng cur = LocationHolder.getInstance().curLatLng();
            // Only the exact point (0, 0) counts as no fix. For example (30.5, 0.0) is used, while
            // (0.0, 0.0) falls through to the navigator's own position.
            if (cur != null && (cur.latitude != 0 || cur.longitude != 0)) {
                from = new NaviLatLng(cur.latitude, cur.longitude);
            }
        }
        if (from != null) {
            List<NaviLatLng> fromPoints = new ArrayList<>();
            fromPoints.add(from);
            // The null argument plans the route with no waypoints.
            aMapNavi.calculateDriveRoute(fromPoints, toPoints, null, strategy);
        } else {
            // The navigator starts from its own fix.
            aMapNavi.calculateDriveRoute(toPoints, null, strategy);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.naviView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.naviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when AMapNavi.getInstance failed in onActivityStart.
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.removeAMapNaviListener(this);
            // Releases the shared navigator, so the next getInstance builds a fresh one.
            AMapNavi.destroy();
        }
        // Cuts off any guidance sentence that is still being spoken.
        TtsController.getInstance().stopSpeaking();
        mBinding.naviView.onDestroy();
    }

    /**
     * start may be null to begin from the current location; end must be set, or the page closes
     * itself.
     */
    public static void start(Activity activity, NaviLatLng start, NaviLatLng end) {
        Intent intent = new Intent(activity, AMapNavActivity.class);
        intent.putExtra(KEY_START, start);
        intent.putExtra(KEY_END, end);
        activity.startActivity(intent);
    }

    //region 导航回调
    @Override
    public void onInitNaviFailure() {
        // Only shows a tip, and the page stays open with no route.
        showTip("初始化导航失败");
    }

    @Override
    public void onInitNaviSuccess() {
        calculateRoute();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        // A route planned again later (off route, traffic) keeps the guidance running.
        if (!naviStarted) {
            // Example: the first success returns true and sets the flag, so later re-plans skip
            // this call. A false return leaves the flag false, and the next success tries again.
            naviStarted = aMapNavi.startNavi(AMapNavi.NAVI_TYPE_GPS);
        }
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        // The failure is logged with its code and shown as a tip; the page stays open.
        LogUtils.i("onCalculateRouteFailure" + result.getErrorCode());
        showTip("路径规划失败");
    }

    @Override
    public void onGetNavigationText(String text) {
        // Every guidance sentence is queued for speech with no completion listener.
        TtsController.getInstance().startNaviSpeaking(text, null);
    }

    @Override
    public void onArriveDestination() {
        // Arrival is only logged, and the page stays open until the user leaves.
        LogUtils.i("onArriveDestination");
    }

    /**
     * This and the following empty overrides exist only because AMapNaviListener declares them;
     * the page reacts to none of them.
     */
    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * The type-tagged overload is ignored, so speech comes only from the single-argument variant
     * above.
     */
    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * The route-id overload is ignored, so guidance starts only from the AMapCalcRouteResult
     * variant.
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    /**
     * A weak GPS signal is not shown to the driver.
     */
    @Override
    public void onGpsSignalWeak(boolean weak) {
    }
    //endregion
}
