/*
 * Holds one new ride-share order pushed to the driver: its id, type, carpool flag, start and end
 * time strings, distance and the two addresses. Each @JsonField key matches its field's name. The
 * setters for id, type, pdFlag, distance and the two addresses store the value and then call
 * notifyPropertyChanged with that property's binding id. The two time setters only store the
 * value. toString prints every field and wraps the string fields in single quotes.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 顺风车新订单推送
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class TraverOrderBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private long id;
    @JsonField("type")
    private int type;
    @JsonField("pdFlag")
    private boolean pdFlag;//是否拼车
    /**
     * Kept as the raw text in the noted pattern and never parsed here, so a malformed time is
     * stored unchanged.
     */
    @JsonField("startTime")
    private String startTime;//yyyy-MM-dd HH:mm:ss
    @JsonField("endTime")
    private String endTime;
    /**
     * Plain double, so the value comes out with no rounding, e.g. 12.5 stays 12.5 in toString.
     */
    @JsonField("distance")
    private double distance;//公里
    @JsonField("reservationAddress")
    private String reservationAddress;//出发地
    @JsonField("destination")
    private String destination;//目的地

    public TraverOrderBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        // ZhuanXianOrderBean passes the same number for each property name the two beans share,
        // e.g. 49 for id and 32 for destination.
        notifyPropertyChanged(49);//id
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(158);//type
    }

    public boolean isPdFlag() {
        return pdFlag;
    }

    public void setPdFlag(boolean pdFlag) {
        this.pdFlag = pdFlag;
        notifyPropertyChanged(93);//pdFlag
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // Unlike most setters here, this one raises no property change; setEndTime below behaves
        // the same.
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(37);//distance
    }

    public String getReservationAddress() {
        return reservationAddress;
    }

    public void setReservationAddress(String reservationAddress) {
        this.reservationAddress = reservationAddress;
        notifyPropertyChanged(118);//reservationAddress
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(32);//destination
    }

    @Override
    public String toString() {
        // A null string field prints as the word null inside the quotes, e.g. startTime='null'.
        return "TraverOrderBean{" +
                "id=" + id +
                ", type=" + type +
                ", pdFlag=" + pdFlag +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", distance=" + distance +
                ", reservationAddress='" + reservationAddress + '\'' +
                ", destination='" + destination + '\'' +
                '}';
    }
}
