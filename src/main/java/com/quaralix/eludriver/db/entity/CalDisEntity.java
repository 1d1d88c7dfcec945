/*
 * Carries one location fix of an order together with the running distance and wait minutes at that
 * point. Only setDis and setWT raise a data-binding change, using fixed property ids, so the bound
 * fee views refresh when those two change. The other setters change their fields silently. The
 * full constructor takes the row id, and the shorter one passes null for a point not yet stored.
 */
package com.quaralix.eludriver.db.entity;

import android.databinding.BaseObservable;

/**
 * One recorded point of the current order, with the distance and wait minutes counted so far.
 * The rows are the trip's track; the instance OrderStateHolder holds is also bound to the fee
 * panel (IncludeOrderFeeBinding), so dis and wT notify their binding ids.
 */
public class CalDisEntity extends BaseObservable {
    /**
     * Row key. It is null for a point not yet stored, which is what the shorter constructor gives.
     */
    private Long id;
    /**
     * Groups the points of one order; the track of an order is every row with its id.
     */
    private long oId;//订单id
    private float dis;//累计距离，米
    private int wT;//等待时间，分钟
    private double lat;
    private double lng;
    private float accuracy;
    private double altitude;
    private float bearing;
    private float speed;
    private long time;
    private String provider;
    private int gpsAccuracyStatus;
    private int locationType;

    public CalDisEntity(Long id, long oId, float dis, int wT, double lat, double lng, float accuracy, double altitude, float bearing, float speed, long time, String provider, int gpsAccuracyStatus, int locationType) {
        this.id = id;
        this.oId = oId;
        this.dis = dis;
        this.wT = wT;
        this.lat = lat;
        this.lng = lng;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.time = time;
        this.provider = provider;
        this.gpsAccuracyStatus = gpsAccuracyStatus;
        this.locationType = locationType;
    }

    /**
     * For a new point: passes a null id, so the store assigns one.
     */
    public CalDisEntity(long oId, float dis, int wT, double lat, double lng, float accuracy, double altitude, float bearing, float speed, long time, String provider, int gpsAccuracyStatus, int locationType) {
        this(null, oId, dis, wT, lat, lng, accuracy, altitude, bearing, speed, time, provider, gpsAccuracyStatus, locationType);
    }

    public CalDisEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOId() {
        return this.oId;
    }

    public void setOId(long oId) {
        this.oId = oId;
    }

    public float getDis() {
        return this.dis;
    }

    public void setDis(float dis) {
        this.dis = dis;
        // 34 must equal the generated binding id of the dis property. If the ids are regenerated
        // differently, the dis views on the fee panel are not told of the change.
        notifyPropertyChanged(34);//属性id dis
    }

    public int getWT() {
        return this.wT;
    }

    public void setWT(int wT) {
        this.wT = wT;
        // 166 must likewise match the generated id of wT. Setting the same value again still
        // raises the change.
        notifyPropertyChanged(166);//属性id wT
    }

    public double getLat() {
        return this.lat;
    }

    public void setLat(double lat) {
        // Like every setter except setDis and setWT, this raises no change event, so a view bound
        // to lat would not refresh by itself.
        this.lat = lat;
    }

    public double getLng() {
        return this.lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getBearing() {
        return this.bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return this.speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getGpsAccuracyStatus() {
        return this.gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    public int getLocationType() {
        return this.locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }
}
