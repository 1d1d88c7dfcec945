/*
 * Collects the fields of a publish request: route cities and codes, addresses, coordinates, times,
 * head counts, contact details and three prices. Each field has a fixed JSON key. Every setter
 * first stores its value and then calls notifyPropertyChanged, inherited from BaseBean, with its
 * own integer id, so bound observers hear about each single change. The 26-argument constructor
 * and the field initializers set values without any notification, so they suit building the object
 * before anything observes it.
 */
package com.quaralix.eludriver.traver.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class TraverPublishParams extends BaseBean {

    /**
     * recordType : 发布类型
     * sCityCode : 出发地code
     * eCityCode : 目的地code
     * sCity : 出发地城市名
     * eCity : 目的地城市名
     * reservationAddress : 具体地址
     * destination ：目的地地址
     * timeStart : 出发时间
     * timeEnd : 结束时间
     * distance : 距离
     * people : 人数
     * totalPeople : 总人数
     * mess : 留言
     * name : 姓名
     * phone :电话
     * consigneeName ：收货人姓名
     * consigneePhone ：收货人电话
     * pinCheAmount : 拼车价位
     * amount : 包车价格
     */

    @JsonField("reservationAddress")
    private String reservationAddress = "";
    /**
     * Only reservationAddress, destination, timeStart and timeEnd start as empty strings. Every
     * other String field starts as null, so a fresh bean's toString shows destination='' but
     * name='null'.
     */
    @JsonField("destination")
    private String destination = "";
    @JsonField("timeStart")
    private String timeStart = "";
    @JsonField("timeEnd")
    private String timeEnd = "";
    /**
     * type has its own key, separate from recordType. Both are plain ints with no range check, and
     * nothing in this class gives their values a meaning.
     */
    @JsonField("type")
    private int type;
    @JsonField("recordType")
    private int recordType;
    /**
     * Field names and keys differ in several places. startCityAdcode is sent as sCityCode,
     * endCityAdcode as eCityCode, startCity as sCity, endCity as eCity, peopleNum as people and
     * baoCheAmount as amount. Search by the key, not the field, when matching server data.
     */
    @JsonField("sCityCode")
    private String startCityAdcode;
    @JsonField("eCityCode")
    private String endCityAdcode;
    @JsonField("sCity")
    private String startCity;
    @JsonField("eCity")
    private String endCity;
    /**
     * Coordinates are unchecked doubles. A point never set stays at 0.0, 0.0, which is a valid
     * location rather than an "unset" marker.
     */
    @JsonField("startLatitude")
    private double startLatitude;
    @JsonField("startLongitude")
    private double startLongitude;
    @JsonField("endLatitude")
    private double endLatitude;
    @JsonField("endLongitude")
    private double endLongitude;
    /**
     * distance is stored on its own and is never derived from the four coordinates, so the two can
     * disagree.
     */
    @JsonField("distance")
    private double distance;
    @JsonField("people")
    private int peopleNum;
    @JsonField("totalPeople")
    private int totalPeople;
    @JsonField("mess")
    private String mess;
    @JsonField("pdFlag")
    private int pdFlag;
    @JsonField("name")
    private String name;
    @JsonField("phone")
    private String phone;
    @JsonField("consigneeName")
    private String consigneeName;
    @JsonField("consigneePhone")
    private String consigneePhone;
    /**
     * The three prices are independent fields with no rule tying them to recordType or to each
     * other.
     */
    @JsonField("pinCheAmount")
    private double pinCheAmount;
    @JsonField("amount")
    private double baoCheAmount;
    @JsonField("jiHuoAmount")
    private double jiHuoAmount;

    /**
     * Fields not covered by an initializer stay at null or zero until a setter runs.
     */
    public TraverPublishParams() {
    }

    /**
     * Assigns every field directly without calling notifyPropertyChanged. Passing null for
     * reservationAddress, destination, timeStart or timeEnd replaces their empty-string defaults.
     * Argument order is type before recordType, and city codes before city names, which differs
     * from the field order above.
     */
    public TraverPublishParams(int type, int recordType, String startCityAdcode, String endCityAdcode, String startCity, String endCity, String reservationAddress, String destination, String timeStart, String timeEnd, double startLatitude, double startLongitude, double endLatitude, double endLongitude, double distance, int peopleNum, int totalPeople, String mess, int pdFlag, String name, String phone, String consigneeName, String consigneePhone, double pinCheAmount, double baoCheAmount, double jiHuoAmount) {
        this.type = type;
        this.recordType = recordType;
        this.startCityAdcode = startCityAdcode;
        this.endCityAdcode = endCityAdcode;
        this.startCity = startCity;
        this.endCity = endCity;
        this.reservationAddress = reservationAddress;
        this.destination = destination;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.startLatitude = startLatitude;
        this.startLongitude = startLongitude;
        this.endLatitude = endLatitude;
        this.endLongitude = endLongitude;
        this.distance = distance;
        this.peopleNum = peopleNum;
        this.totalPeople = totalPeople;
        this.mess = mess;
        this.pdFlag = pdFlag;
        this.name = name;
        this.phone = phone;
        this.consigneeName = consigneeName;
        this.consigneePhone = consigneePhone;
        this.pinCheAmount = pinCheAmount;
        this.baoCheAmount = baoCheAmount;
        this.jiHuoAmount = jiHuoAmount;
    }

    public int getType() {
        return type;
    }

    /**
     * The value is stored before notifyPropertyChanged runs, so a listener that reads getType
     * during the callback already sees the new value. Each setter here uses a different id and
     * they must not be shared, so a copied setter needs its own id.
     */
    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(158);
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
        notifyPropertyChanged(114);
    }

    public String getStartCityAdcode() {
        return startCityAdcode;
    }

    /**
     * Nothing keeps the city code and the city name in step; setting one leaves the other as it
     * was.
     */
    public void setStartCityAdcode(String startCityAdcode) {
        this.startCityAdcode = startCityAdcode;
        notifyPropertyChanged(137);
    }

    public String getEndCityAdcode() {
        return endCityAdcode;
    }

    public void setEndCityAdcode(String endCityAdcode) {
        this.endCityAdcode = endCityAdcode;
        notifyPropertyChanged(42);
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
        notifyPropertyChanged(136);
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
        notifyPropertyChanged(41);
    }

    public String getReservationAddress() {
        return reservationAddress;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setReservationAddress(String reservationAddress) {
        this.reservationAddress = reservationAddress;
        notifyPropertyChanged(118);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(32);
    }

    public String getTimeStart() {
        return timeStart;
    }

    /**
     * The time is kept as a raw string with no format check and no check that it comes before
     * timeEnd.
     */
    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
        notifyPropertyChanged(148);
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
        notifyPropertyChanged(146);
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    /**
     * Updates only latitude. Moving the start point takes this call and setStartLongitude, which
     * fire two separate notifications.
     */
    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
        notifyPropertyChanged(138);
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
        notifyPropertyChanged(139);
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
        notifyPropertyChanged(43);
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
        notifyPropertyChanged(44);
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(37);
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    /**
     * peopleNum is not checked against totalPeople, so it can exceed it.
     */
    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
        notifyPropertyChanged(96);
    }

    public int getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
        notifyPropertyChanged(154);
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
        notifyPropertyChanged(62);
    }

    public int getPdFlag() {
        return pdFlag;
    }

    /**
     * Same key name as pdFlag in TraverPublishAmountBean, but this copy notifies observers when
     * set.
     */
    public void setPdFlag(int pdFlag) {
        this.pdFlag = pdFlag;
        notifyPropertyChanged(93);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(67);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
        notifyPropertyChanged(25);
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
        notifyPropertyChanged(26);
    }

    public double getPinCheAmount() {
        return pinCheAmount;
    }

    public void setPinCheAmount(double pinCheAmount) {
        this.pinCheAmount = pinCheAmount;
        notifyPropertyChanged(99);
    }

    public double getBaoCheAmount() {
        return baoCheAmount;
    }

    /**
     * Changes only this price; the other two amounts keep their previous values.
     */
    public void setBaoCheAmount(double baoCheAmount) {
        this.baoCheAmount = baoCheAmount;
        notifyPropertyChanged(10);
    }

    public double getJiHuoAmount() {
        return jiHuoAmount;
    }

    public void setJiHuoAmount(double jiHuoAmount) {
        this.jiHuoAmount = jiHuoAmount;
        notifyPropertyChanged(54);
    }

    /**
     * Wraps each String field in single quotes, so null prints as 'null' and an empty value as ''.
     * Name, phone and consignee details are printed in full.
     */
    @Override
    public String toString() {
        return "TraverPublishParams{" +
                "type=" + type +
                ", recordType=" + recordType +
                ", startCityAdcode='" + startCityAdcode + '\'' +
                ", endCityAdcode='" + endCityAdcode + '\'' +
                ", startCity='" + startCity + '\'' +
                ", endCity='" + endCity + '\'' +
                ", reservationAddress='" + reservationAddress + '\'' +
                ", destination='" + destination + '\'' +
                ", timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                ", startLatitude=" + startLatitude +
                ", startLongitude=" + startLongitude +
                ", endLatitude=" + endLatitude +
                ", endLongitude=" + endLongitude +
                ", distance=" + distance +
                ", peopleNum=" + peopleNum +
                ", totalPeople=" + totalPeople +
                ", mess='" + mess + '\'' +
                ", pdFlag=" + pdFlag +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", consigneeName='" + consigneeName + '\'' +
                ", consigneePhone='" + consigneePhone + '\'' +
                ", pinCheAmount=" + pinCheAmount +
                ", baoCheAmount=" + baoCheAmount +
                ", jiHuoAmount=" + jiHuoAmount +
                '}';
    }
}
