// Stand-in for the AMap location SDK client. It takes fixes from Android's LocationManager (GPS,
// then network; the newest of the last known locations and the updates it listens to) and hands
// them to its listener on the main looper: right away on startLocation, then at the option's
// interval. With setOnceLocation(true) it answers once: with a fix, or with an error after 30 s
// without one. An error AMapLocation (non-zero code) goes out when no provider, permission or
// location is available.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class AMapLocationClient {

    private static final long ONCE_RETRY_MS = 1000;
    private static final long ONCE_TIMEOUT_MS = 30000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private long startedAt;
    private Location lastUpdate;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            lastUpdate = location;
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (started) {
                deliver();
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new Exception("context is null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        stopLocation();
        started = true;
        startedAt = SystemClock.elapsedRealtime();
        LocationManager lm = locationManager();
        if (lm != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (lm.getAllProviders().contains(provider)) {
                        lm.requestLocationUpdates(provider, option.getInterval(), 0f, updates, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // Reported as an error fix by deliver().
                }
            }
        }
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        LocationManager lm = locationManager();
        if (lm != null) {
            try {
                lm.removeUpdates(updates);
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** Stops locating and lets go of the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        AMapLocation result = currentFix();
        boolean once = option.isOnceLocation();
        if (once && result.getErrorCode() != AMapLocation.LOCATION_SUCCESS
                && result.getErrorCode() != AMapLocation.ERROR_CODE_NO_PERMISSION
                && SystemClock.elapsedRealtime() - startedAt < ONCE_TIMEOUT_MS) {
            // A single request waits for a first fix before giving up.
            handler.postDelayed(tick, ONCE_RETRY_MS);
            return;
        }
        if (once) {
            stopLocation();
        } else {
            handler.postDelayed(tick, option.getInterval());
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private AMapLocation currentFix() {
        LocationManager lm = locationManager();
        if (lm == null) {
            return AMapLocation.failure(AMapLocation.ERROR_CODE_NO_PROVIDER, "定位服务不可用");
        }
        Location best = lastUpdate;
        boolean anyEnabled = false;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!lm.getAllProviders().contains(provider) || !lm.isProviderEnabled(provider)) {
                    continue;
                }
                anyEnabled = true;
                Location known = lm.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
        } catch (SecurityException e) {
            return AMapLocation.failure(AMapLocation.ERROR_CODE_NO_PERMISSION, "缺少定位权限");
        }
        if (!anyEnabled) {
            return AMapLocation.failure(AMapLocation.ERROR_CODE_NO_PROVIDER, "定位服务未开启");
        }
        if (best == null) {
            return AMapLocation.failure(AMapLocation.ERROR_CODE_NO_LOCATION, "暂无定位结果");
        }
        return AMapLocation.fromFix(best, option.isNeedAddress());
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
