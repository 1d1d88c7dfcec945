/*
 * Keeps one app-wide heading reader on the application context. It uses the rotation-vector
 * sensor, falls back to the orientation sensor, and stays inert when neither exists. Each event
 * becomes an azimuth in degrees corrected for screen rotation and wrapped into 0–360. The new
 * value is accepted at most every 100 ms and only when it moves 3° or more, and each accepted
 * value turns the current marker. Callers start with registerSensorListener and attach a marker
 * with setCurrentMarker; unRegisterSensorListener also drops the marker, so it must be set again
 * after re-registering.
 */
package com.quaralix.eludriver.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;
import com.quaralix.eludriver.app.DrApp;

/**
 * 方向传感器：得到车头（手机）朝向，转动当前位置的marker，并在上传位置时带上方向。
 * Uses the rotation-vector sensor, or the orientation sensor on devices without one.
 */
public class DriverStatusManager implements SensorEventListener {
    /** 两次更新的最小间隔，毫秒 */
    private static final int TIME_SENSOR = 100;
    /** 角度变化小于此值时不更新，度 */
    private static final float MIN_ANGLE_CHANGE = 3;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile DriverStatusManager instance;

    private final Context context;
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private long lastTime;
    private boolean registered;
    /** 朝向，0–360 度，0 为正北，顺时针 */
    private float mOrientation;
    private Marker currentMarker;

    private DriverStatusManager(Context context) {
        // Using the application context keeps the singleton from holding on to a caller's
        // activity.
        this.context = context.getApplicationContext();
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        Sensor s = null;
        if (sensorManager != null) {
            s = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (s == null) {
                s = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            }
        }
        // When null, registerSensorListener returns without doing anything.
        sensor = s;
    }

    public static DriverStatusManager getInstance() {
        if (instance == null) {
            synchronized (DriverStatusManager.class) {
                if (instance == null) {
                    instance = new DriverStatusManager(DrApp.getInstance());
                }
            }
        }
        return instance;
    }

    public void registerSensorListener() {
        if (registered || sensorManager == null || sensor == null) {
            return;
        }
        // registered holds registerListener's result, so a failed registration can be tried again
        // later.
        registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        if (sensorManager != null && registered) {
            sensorManager.unregisterListener(this, sensor);
        }
        registered = false;
        // Clearing the marker stops later readings from turning a marker of a map that is no
        // longer used.
        currentMarker = null;
    }

    /**
     * The marker turned with the heading from now on.
     */
    public void setCurrentMarker(Marker marker) {
        currentMarker = marker;
        // Turns the new marker to the last known heading at once, since the next accepted event
        // may be delayed by the 3° threshold.
        rotateMarker();
    }

    public float getmOrientation() {
        return mOrientation;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // lastTime moves only when a reading is accepted, so small rejected changes do not restart
        // the 100 ms wait.
        if (now - lastTime < TIME_SENSOR) {
            return;
        }
        float azimuth;
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            // getOrientation gives the azimuth in radians between -π and π, so this can be
            // negative, for example -90.
            azimuth = (float) Math.toDegrees(orientation[0]);
        } else {
            azimuth = event.values[0];
        }
        if (Float.isNaN(azimuth)) {
            return;
        }
        azimuth += getScreenRotation();
        // Wraps any value into 0–360: -90 gives 270, and 400 gives 40.
        azimuth = ((azimuth % 360) + 360) % 360;
        float diff = Math.abs(azimuth - mOrientation);
        // Compares the short way round the circle: 359 against 1 gives a diff of 358, min(358, 2)
        // is 2, and the reading is skipped.
        if (Math.min(diff, 360 - diff) < MIN_ANGLE_CHANGE) {
            return;
        }
        mOrientation = azimuth;
        lastTime = now;
        rotateMarker();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void rotateMarker() {
        if (currentMarker != null) {
            // 地图marker的旋转角为逆时针方向
            currentMarker.setRotateAngle(360 - mOrientation);
        }
    }

    /** 屏幕相对自然方向转过的角度 */
    private int getScreenRotation() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                // -90 and 270 wrap to the same heading in onSensorChanged.
                return -90;
            default:
                return 0;
        }
    }
}
