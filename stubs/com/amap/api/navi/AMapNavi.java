// Stand-in for the AMap navi SDK's navigator. Nothing is routed on roads: calculateDriveRoute plans
// start -> way points -> end as great-circle legs driven at 40 km/h and reports it to the listeners
// (onCalculateRouteSuccess with route ids and with an AMapCalcRouteResult; the failure pair when no
// destination or, without a start, no current location from LocationManager). startNavi then
// moves along that route at the same speed, sending onNaviInfoUpdate every second, onArrivedWayPoint
// at each way point, and onArriveDestination (plus onEndEmulatorNavi in emulator mode) at the end.
// A listener added gets onInitNaviSuccess. All callbacks run on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    public static final int NAVI_TYPE_GPS = 1;
    public static final int NAVI_TYPE_EMULATOR = 2;

    /** Speed of every planned and driven route, km/h. */
    public static final float SPEED_KMH = 40f;

    // Route error codes of this stand-in.
    public static final int ERROR_NO_DESTINATION = 2;
    public static final int ERROR_NO_START = 3;

    private static final long TICK_MS = 1000;
    private static final double SPEED_MPS = SPEED_KMH / 3.6;

    private static AMapNavi instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private AMapNaviPath naviPath;
    private List<NaviLatLng> routePoints = new ArrayList<>();
    private int routeId;
    private int naviType;
    private long naviStart;
    private int nextWayPoint;
    private boolean navigating;
    private boolean aimless;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new AMapNavi(app);
        } else {
            instance.context = app;
        }
        return instance;
    }

    /** Stops navigation and drops the instance and its listeners. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.handler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    /**
     * This stub always returns true and starts no location updates, unlike the real navigator,
     * where this call starts GPS positioning.
     */
    public boolean startGPS() {
        return true;
    }

    /** A code for the route preferences; this stand-in plans the same route for every code. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Plans from the current location (LocationManager's newest GPS or network fix). */
    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        Location here = currentLocation();
        List<NaviLatLng> from = new ArrayList<>();
        if (here != null) {
            from.add(new NaviLatLng(here.getLatitude(), here.getLongitude()));
        }
        return calculateDriveRoute(from, to, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        NaviLatLng end = to != null && !to.isEmpty() ? to.get(0) : null;
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : null;
        if (end == null) {
            postFailure(ERROR_NO_DESTINATION, "没有终点");
            return false;
        }
        if (start == null) {
            postFailure(ERROR_NO_START, "没有起点，未获取到当前位置");
            return true;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        points.add(end);
        int length = (int) Math.round(lengthFrom(points, 0, points.size() - 1));
        int time = (int) Math.round(length / SPEED_MPS);
        final AMapNaviPath path = new AMapNaviPath(start, points.subList(1, points.size() - 1), end, length, time);
        final List<NaviLatLng> newRoute = points;
        final int id = ++routeId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                naviPath = path;
                routePoints = newRoute;
                int[] ids = {id};
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, "success", ids));
                }
            }
        });
        return true;
    }

    /** The last planned route, or null. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean startNavi(int type) {
        if (naviPath == null || routePoints.size() < 2) {
            return false;
        }
        handler.removeCallbacks(tick);
        naviType = type;
        naviStart = SystemClock.elapsedRealtime();
        nextWayPoint = 0;
        navigating = true;
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onStartNavi(type);
            l.onGetNavigationText("开始导航，全程" + formatKm(naviPath.getAllLength()) + "公里，预计"
                    + Math.max(1, naviPath.getAllTime() / 60) + "分钟");
        }
        handler.post(tick);
        return true;
    }

    public void stopNavi() {
        navigating = false;
        handler.removeCallbacks(tick);
    }

    /** Cruise mode without a route: no callbacks in this stand-in. */
    public void startAimlessMode(int type) {
        aimless = true;
    }

    public void stopAimlessMode() {
        aimless = false;
    }

    private void step() {
        if (!navigating) {
            return;
        }
        double travelled = (SystemClock.elapsedRealtime() - naviStart) / 1000.0 * SPEED_MPS;
        double total = naviPath.getAllLength();
        // Way points passed by now (routePoints[1..n-2] are the way points).
        List<AMapNaviListener> targets = new ArrayList<>(listeners);
        while (nextWayPoint < routePoints.size() - 2 && lengthFrom(routePoints, 0, nextWayPoint + 1) <= travelled) {
            for (AMapNaviListener l : targets) {
                l.onArrivedWayPoint(nextWayPoint);
            }
            nextWayPoint++;
        }
        int legEnd = nextWayPoint + 1;
        double remaining = Math.max(0, total - travelled);
        double stepRemaining = Math.max(0, lengthFrom(routePoints, 0, legEnd) - travelled);
        boolean lastLeg = legEnd == routePoints.size() - 1;
        NaviInfo info = new NaviInfo();
        info.setPathRetainDistance((int) Math.round(remaining));
        info.setPathRetainTime((int) Math.round(remaining / SPEED_MPS));
        info.setCurStepRetainDistance((int) Math.round(stepRemaining));
        info.setCurStepRetainTime((int) Math.round(stepRemaining / SPEED_MPS));
        info.setIconType(remaining <= 0 ? NaviInfo.ICON_ARRIVED_DESTINATION
                : stepRemaining < 50 && !lastLeg ? NaviInfo.ICON_ARRIVED_WAYPOINT : NaviInfo.ICON_STRAIGHT);
        info.setCurrentRoadName("无名道路");
        info.setNextRoadName(lastLeg ? "目的地" : "途经点" + (nextWayPoint + 1));
        for (AMapNaviListener l : targets) {
            l.onNaviInfoUpdate(info);
        }
        if (remaining <= 0) {
            navigating = false;
            for (AMapNaviListener l : targets) {
                l.onGetNavigationText("到达目的地附近，本次导航结束");
                l.onArriveDestination();
                if (naviType == NAVI_TYPE_EMULATOR) {
                    l.onEndEmulatorNavi();
                }
            }
            return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void postFailure(final int code, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(code);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(code, text, new int[0]));
                }
            }
        });
    }

    // Length in metres of the legs between points[fromIndex] and points[toIndex].
    private static double lengthFrom(List<NaviLatLng> points, int fromIndex, int toIndex) {
        double sum = 0;
        for (int i = fromIndex + 1; i <= toIndex && i < points.size(); i++) {
            sum += AMapUtils.calculateLineDistance(toLatLng(points.get(i - 1)), toLatLng(points.get(i)));
        }
        return sum;
    }

    private static LatLng toLatLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    private static String formatKm(int metres) {
        return String.valueOf(Math.round(metres / 100.0) / 10.0);
    }

    private Location currentLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location known = lm.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            } catch (RuntimeException ignored) {
                // No such provider, or no permission.
            }
        }
        return best;
    }
}
