// Stand-in for the AMap search SDK's route search. A drive route is the great-circle legs from
// start through the passed-by points to the end (haversine, R = 6371000 m), driven at 40 km/h.
// The listener gets a DriveRouteResult on the main looper: one path with code 1000, or no path
// with code 1901 when start or end is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    /** Speed of every planned route, km/h. */
    public static final float SPEED_KMH = 40f;

    private static final double EARTH_RADIUS_M = 6371000.0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public List<List<LatLonPoint>> getAvoidpolygons() {
            return avoidPolygons;
        }

        public String getAvoidRoad() {
            return avoidRoad;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the AMap service, which plans along roads and applies the query's mode, avoid
     * polygons and avoid road, this stub reads only the start, the passed-by points and the end,
     * and it skips null passed-by points.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final OnRouteSearchListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                List<DrivePath> paths = new ArrayList<>();
                FromAndTo ft = query != null ? query.getFromAndTo() : null;
                if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
                    target.onDriveRouteSearched(new DriveRouteResult(query, paths),
                            AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                List<LatLonPoint> points = new ArrayList<>();
                points.add(ft.getFrom());
                if (query.getPassedByPoints() != null) {
                    for (LatLonPoint p : query.getPassedByPoints()) {
                        if (p != null) {
                            points.add(p);
                        }
                    }
                }
                points.add(ft.getTo());
                double metres = 0;
                for (int i = 1; i < points.size(); i++) {
                    metres += distance(points.get(i - 1), points.get(i));
                }
                DrivePath path = new DrivePath();
                path.setDistance((float) metres);
                // Duration here is worked out from the straight-line length instead of coming from
                // a road planner: 40 km/h is 40 / 3.6 ≈ 11.11 m/s, so 10000 m gives round(900.0) =
                // 900 s.
                path.setDuration(Math.round(metres / (SPEED_KMH / 3.6)));
                paths.add(path);
                target.onDriveRouteSearched(new DriveRouteResult(query, paths), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return EARTH_RADIUS_M * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
