// Stand-in for the AMap map SDK's map object. Nothing is drawn: it keeps the markers, the camera
// position and the UI settings, and calls the OnMapLoadedListener on the main looper once its view
// has had onCreate. Camera animations apply at once; their callback's onFinish follows after the
// duration (onCancel if another camera change comes first).
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    // Size assumed while the view has not been laid out.
    private static final int DEFAULT_WIDTH_PX = 1080;
    private static final int DEFAULT_HEIGHT_PX = 1920;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private OnMapLoadedListener onMapLoadedListener;
    private CancelableCallback pendingCallback;
    private Runnable pendingFinish;
    private boolean created;
    private boolean loaded;
    private boolean destroyed;

    AMap(View view) {
        this.view = view;
    }

    /** Called by the map view's onCreate: the map "loads" on the next main-looper turn. */
    void create() {
        if (created || destroyed) {
            return;
        }
        created = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (onMapLoadedListener != null) {
                    onMapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        pendingCallback = null;
        pendingFinish = null;
        clear();
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        onMapLoadedListener = listener;
        if (loaded && listener != null) {
            // Set after loading: told on the next turn.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && onMapLoadedListener == listener) {
                        listener.onMapLoaded();
                    }
                }
            });
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        getMapScreenMarkers();
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> result = new ArrayList<>();
        for (Iterator<Marker> it = markers.iterator(); it.hasNext(); ) {
            Marker marker = it.next();
            if (marker.isRemoved()) {
                it.remove();
            } else {
                result.add(marker);
            }
        }
        return result;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPending();
        applyCamera(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelPending();
        applyCamera(update);
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = new Runnable() {
                @Override
                public void run() {
                    pendingCallback = null;
                    pendingFinish = null;
                    callback.onFinish();
                }
            };
            handler.postDelayed(pendingFinish, Math.max(0, durationMs));
        }
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) {
            return;
        }
        int w = view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH_PX;
        int h = view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT_PX;
        camera = update.apply(camera, w, h);
    }

    private void cancelPending() {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            CancelableCallback callback = pendingCallback;
            pendingFinish = null;
            pendingCallback = null;
            callback.onCancel();
        }
    }
}
