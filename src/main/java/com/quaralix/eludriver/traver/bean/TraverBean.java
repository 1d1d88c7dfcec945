/*
 * Carries one trip or line record as read from JSON: the poster's identity, the message, the start
 * and end points, the times, three prices and the distance. The @JsonField strings are the server
 * keys, so a field can be renamed but its key must stay. Setters that call notifyPropertyChanged
 * refresh bound views; the others only store the value.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 顺风车行程/专线线路
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class TraverBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private int id;
    @JsonField("memberId")
    private int memberId;
    @JsonField("name")
    private String name;
    @JsonField("headPortrait")
    private String headPortrait;
    @JsonField("mess")
    private String mess;//留言
    @JsonField("startCity")
    private String startCity;
    @JsonField("startAddress")
    private String startAddress;
    @JsonField("endCity")
    private String endCity;
    @JsonField("endAddress")
    private String endAddress;
    @JsonField("startTime")
    private String startTime;//yyyy-MM-dd HH:mm:ss
    @JsonField("endTime")
    private String endTime;
    @JsonField("requiredTime")
    private String requiredTime;
    @JsonField("pinCheAmount")
    private double pinCheAmount;//拼车价
    @JsonField("baoCheAmount")
    private double baoCheAmount;//包车价
    @JsonField("jiHuoAmount")
    private double jiHuoAmount;//寄货价
    @JsonField("distance")
    private double distance;

    public TraverBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        // The same id is passed for id in every bean in this package, because one property name
        // maps to one binding id.
        notifyPropertyChanged(49);//id
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        // No change is raised here, so a view bound to memberId only shows a new value when it is
        // bound again.
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(67);//name
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        // Like memberId, the head portrait, start time, end time and required time setters raise
        // no change, so these values should be set before binding.
        this.headPortrait = headPortrait;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
        notifyPropertyChanged(62);//mess
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
        notifyPropertyChanged(136);//startCity
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
        notifyPropertyChanged(135);//startAddress
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
        notifyPropertyChanged(41);//endCity
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
        notifyPropertyChanged(40);//endAddress
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    public void setRequiredTime(String requiredTime) {
        this.requiredTime = requiredTime;
    }

    public double getPinCheAmount() {
        return pinCheAmount;
    }

    public void setPinCheAmount(double pinCheAmount) {
        this.pinCheAmount = pinCheAmount;
        // pinCheAmount, baoCheAmount and jiHuoAmount each raise their own id, so a bound price
        // view refreshes only for the price it shows.
        notifyPropertyChanged(99);//pinCheAmount
    }

    public double getBaoCheAmount() {
        return baoCheAmount;
    }

    public void setBaoCheAmount(double baoCheAmount) {
        this.baoCheAmount = baoCheAmount;
        notifyPropertyChanged(10);//baoCheAmount
    }

    public double getJiHuoAmount() {
        return jiHuoAmount;
    }

    public void setJiHuoAmount(double jiHuoAmount) {
        this.jiHuoAmount = jiHuoAmount;
        notifyPropertyChanged(54);//jiHuoAmount
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(37);//distance
    }

    @Override
    public String toString() {
        // Lists every field for logging. Null strings print as 'null' in quotes.
        return "TraverBean{" +
                "id=" + id +
                ", memberId=" + memberId +
                ", name='" + name + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", mess='" + mess + '\'' +
                ", startCity='" + startCity + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", endCity='" + endCity + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", requiredTime='" + requiredTime + '\'' +
                ", pinCheAmount=" + pinCheAmount +
                ", baoCheAmount=" + baoCheAmount +
                ", jiHuoAmount=" + jiHuoAmount +
                ", distance=" + distance +
                '}';
    }
}
