// Stand-in for the AMap map SDK's camera change: a target, a zoom or bounds that AMap applies to
// its camera position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Works out the new target and zoom itself from the view size and its own 3 to 20 zoom limits.
 * Nothing is drawn, whereas in the AMap SDK the map engine applies the update to the rendered map.
 */
public final class CameraUpdate {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this change, for a view of the given size in pixels. */
    CameraPosition apply(CameraPosition current, int widthPx, int heightPx) {
        if (bounds != null) {
            if (bounds.southwest == null || bounds.northeast == null) {
                return current;
            }
            LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, fitZoom(widthPx, heightPx), current.tilt, current.bearing);
        }
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? clamp(zoom) : current.zoom;
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }

    // Web Mercator: at zoom z the world is 256 * 2^z pixels wide.
    private float fitZoom(int widthPx, int heightPx) {
        double w = Math.max(1, widthPx - 2 * padding);
        double h = Math.max(1, heightPx - 2 * padding);
        double lngSpan = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude);
        double latSpan = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
        double zx = lngSpan > 0 ? log2(w * 360.0 / (256.0 * lngSpan)) : MAX_ZOOM;
        double zy = latSpan > 0 ? log2(h * 2 * Math.PI / (256.0 * latSpan)) : MAX_ZOOM;
        return clamp((float) Math.min(zx, zy));
    }

    private static double mercatorY(double lat) {
        double r = Math.toRadians(Math.max(-85, Math.min(85, lat)));
        return Math.log(Math.tan(Math.PI / 4 + r / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static float clamp(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
