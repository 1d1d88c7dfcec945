// Stand-in for the AMap map SDK's smoothly moving marker: a Marker on the given map that, on
// startSmoothMove, walks along the set points over the total duration (seconds), in 100 ms steps on
// the main looper, turned to face its direction of travel.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private static final long STEP_MS = 100;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private Marker marker;
    private int totalDurationSeconds = 10;
    private long moveStart;
    private double pathLength;

    /**
     * Each step only sets the marker's stored position and rotation, and nothing is drawn, whereas
     * the SDK moves the marker on the rendered map. A total duration of zero or less jumps to the
     * end on the first step.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - moveStart;
            double fraction = totalDurationSeconds <= 0 ? 1.0 : Math.min(1.0, elapsed / (totalDurationSeconds * 1000.0));
            placeAt(fraction * pathLength);
            if (fraction < 1.0) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
        if (marker != null) {
            marker.setIcon(descriptor);
        }
    }

    /** Stops any move and puts the marker on the first point. */
    public void setPoints(List<LatLng> newPoints) {
        stopMove();
        points.clear();
        if (newPoints != null) {
            for (LatLng p : newPoints) {
                if (p != null) {
                    points.add(p);
                }
            }
        }
        pathLength = 0;
        for (int i = 1; i < points.size(); i++) {
            pathLength += AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        if (points.isEmpty()) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(points.get(0)).icon(descriptor).anchor(0.5f, 0.5f));
        } else {
            marker.setPosition(points.get(0));
        }
        placeAt(0);
    }

    public void setTotalDuration(int seconds) {
        this.totalDurationSeconds = seconds;
    }

    public void startSmoothMove() {
        if (marker == null || points.size() < 2) {
            return;
        }
        handler.removeCallbacks(step);
        moveStart = SystemClock.elapsedRealtime();
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    /** Null until setPoints has been given a point. */
    public Marker getMarker() {
        return marker;
    }

    public LatLng getPosition() {
        return marker != null ? marker.getPosition() : null;
    }

    private void placeAt(double distance) {
        if (marker == null || points.isEmpty()) {
            return;
        }
        double walked = 0;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            double leg = AMapUtils.calculateLineDistance(a, b);
            if (walked + leg >= distance || i == points.size() - 1) {
                double t = leg <= 0 ? 1.0 : Math.max(0, Math.min(1.0, (distance - walked) / leg));
                marker.setPosition(new LatLng(a.latitude + (b.latitude - a.latitude) * t,
                        a.longitude + (b.longitude - a.longitude) * t));
                if (leg > 0) {
                    marker.setRotateAngle(bearing(a, b));
                }
                return;
            }
            walked += leg;
        }
        marker.setPosition(points.get(0));
    }

    // Initial bearing from a to b, degrees clockwise from north.
    private static float bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }
}
