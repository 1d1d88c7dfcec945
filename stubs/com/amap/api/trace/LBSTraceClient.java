// Stand-in for the AMap trace SDK client. Nothing is snapped to roads: queryProcessedTrace answers
// with the points it is given and their summed great-circle distance; startTrace collects the
// successful fixes of an AMapLocationClient (every 2 s) and hands each 5 collected points, and on
// stopTrace the rest, to the TraceStatusListener with the text "纠偏成功". Callbacks run on the
// main looper.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    public static final String TRACE_SUCCESS = "纠偏成功";
    // Error code of this stand-in for an empty query.
    public static final int ERROR_NO_POINTS = 1001;

    private static final long COLLECT_INTERVAL_MS = 2000;
    private static final int REPORT_EVERY = 5;

    private static LBSTraceClient instance;

    private Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TraceLocation> collected = new ArrayList<>();
    private AMapLocationClient locationClient;
    private TraceStatusListener statusListener;

    private LBSTraceClient(Context context) {
        this.context = context;
    }

    public static synchronized LBSTraceClient getInstance(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) {
            instance = new LBSTraceClient(app);
        } else {
            // The newest context is kept (a test run may bring a new application).
            instance.context = app;
        }
        return instance;
    }

    /**
     * Unlike the AMap trace service, which converts the points by coordinateType and snaps them to
     * roads, this stub ignores coordinateType and returns the input points unchanged.
     */
    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        if (locations != null) {
            for (TraceLocation t : locations) {
                if (t != null) {
                    points.add(new LatLng(t.getLatitude(), t.getLongitude()));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (points.isEmpty()) {
                    listener.onRequestFailed(ERROR_NO_POINTS, "轨迹点为空");
                    return;
                }
                // One progress callback with index 0 carries all the points, and the waiting time
                // is always 0, where the service reports segment by segment and measures waiting;
                // the distance is the straight-leg sum truncated to whole metres, so 1234.9 m
                // gives 1234.
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, (int) summedDistance(points), 0);
            }
        });
    }

    public void startTrace(TraceStatusListener listener) {
        stopCollecting();
        statusListener = listener;
        collected.clear();
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(COLLECT_INTERVAL_MS);
        option.setNeedAddress(false);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                collect(location);
            }
        });
        locationClient.startLocation();
    }

    public void stopTrace() {
        stopCollecting();
        if (statusListener != null && !collected.isEmpty()) {
            report();
        }
        statusListener = null;
    }

    private void stopCollecting() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    private void collect(AMapLocation location) {
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            return;
        }
        if (!collected.isEmpty()) {
            TraceLocation last = collected.get(collected.size() - 1);
            if (last.getTime() == location.getTime() && last.getLatitude() == location.getLatitude()
                    && last.getLongitude() == location.getLongitude()) {
                return; // the same fix again
            }
        }
        collected.add(new TraceLocation(location.getLatitude(), location.getLongitude(),
                location.getSpeed(), location.getBearing(), location.getTime()));
        if (collected.size() >= REPORT_EVERY && statusListener != null) {
            report();
        }
    }

    private void report() {
        List<TraceLocation> locations = new ArrayList<>(collected);
        collected.clear();
        List<LatLng> points = new ArrayList<>();
        for (TraceLocation t : locations) {
            points.add(new LatLng(t.getLatitude(), t.getLongitude()));
        }
        statusListener.onTraceStatus(locations, points, TRACE_SUCCESS);
    }

    private static float summedDistance(List<LatLng> points) {
        float sum = 0;
        for (int i = 1; i < points.size(); i++) {
            sum += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        return sum;
    }
}
