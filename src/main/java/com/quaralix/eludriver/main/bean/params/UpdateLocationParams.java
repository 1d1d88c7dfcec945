/*
 * Holds one location fix of the driver, plus speed, heading, accuracy and time, as seven plain
 * fields. Each field carries a @JsonField tag whose name matches the field name. Values are set
 * either all at once through the full constructor or one by one through the setters. toString
 * prints all seven for logging.
 */
package com.quaralix.eludriver.main.bean.params;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 上传司机位置的参数，getParams() 给出表单
 */
public class UpdateLocationParams extends BaseBean {
    /**
     * Fixed at 1, so the serialized form is only kept compatible by hand when fields change.
     */
    private static final long serialVersionUID = 1L;

    @JsonField("latitude")
    private double latitude;
    @JsonField("longitude")
    private double longitude;
    @JsonField("speed")
    private float speed;
    @JsonField("orientation")
    private float orientation;//车头方向，传感器角度
    @JsonField("locationType")
    private int locationType;
    @JsonField("accuracy")
    private float accuracy;
    @JsonField("time")
    private long time;

    /**
     * Leaves every field at its zero value until a setter fills it.
     */
    public UpdateLocationParams() {
    }

    /**
     * Arguments come in field order and several share a type, so swapped values compile silently:
     * latitude and longitude are both double, and speed, orientation and accuracy are all float.
     */
    public UpdateLocationParams(double latitude, double longitude, float speed, float orientation, int locationType, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.orientation = orientation;
        this.locationType = locationType;
        this.accuracy = accuracy;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getOrientation() {
        return orientation;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order, so a new field must be added here too to
        // show up in logs.
        return "UpdateLocationParams{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", speed=" + speed +
                ", orientation=" + orientation +
                ", locationType=" + locationType +
                ", accuracy=" + accuracy +
                ", time=" + time +
                '}';
    }
}
