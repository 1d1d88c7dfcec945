/*
 * Holds a trip in progress: its kind, type and status, member count, the start and end cities,
 * addresses and coordinates, three prices, the times and the distance. The bean can be filled from
 * JSON through the @JsonField keys or passed through a Parcel. The Parcel constructor and
 * writeToParcel must name the same fields in the same order with the same types, because a Parcel
 * holds no field names. Setters that call notifyPropertyChanged refresh bound views. The Parcel
 * path assigns fields directly and raises no change.
 */
package com.quaralix.eludriver.traver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 进行中的顺风车行程
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class TraverExecutionBean extends BaseBean implements Parcelable {
    private static final long serialVersionUID = 1L;

    @JsonField("id")
    private int id;
    @JsonField("pd")
    private int pd;//0 包车，1 拼车，2 寄货
    @JsonField("type")
    private int type;
    @JsonField("status")
    private int status;
    @JsonField("memberCount")
    private int memberCount;
    @JsonField("startCity")
    private String startCity;
    @JsonField("startAddress")
    private String startAddress;
    @JsonField("endCity")
    private String endCity;
    @JsonField("endAddress")
    private String endAddress;
    @JsonField("pinCheAmount")
    private double pinCheAmount;
    @JsonField("baoCheAmount")
    private double baoCheAmount;
    @JsonField("jiHuoAmount")
    private double jiHuoAmount;
    @JsonField("startLatitude")
    private double startLatitude;
    @JsonField("startLongitude")
    private double startLongitude;
    @JsonField("endLatitude")
    private double endLatitude;
    @JsonField("endLongitude")
    private double endLongitude;
    @JsonField("startTime")
    private String startTime;
    @JsonField("endTime")
    private String endTime;
    @JsonField("distance")
    private double distance;

    public TraverExecutionBean() {
    }

    /**
     * Reads in the same order writeToParcel writes: 5 ints, 4 strings, 7 doubles, 2 strings, 1
     * double. Putting a new double after pinCheAmount in only one of the two methods would shift
     * every later read, so jiHuoAmount and each value after it would take its neighbour's value.
     */
    protected TraverExecutionBean(Parcel in) {
        id = in.readInt();
        pd = in.readInt();
        type = in.readInt();
        status = in.readInt();
        memberCount = in.readInt();
        // readString returns null when writeString wrote null, so a missing city or address
        // survives the round trip as null.
        startCity = in.readString();
        startAddress = in.readString();
        endCity = in.readString();
        endAddress = in.readString();
        pinCheAmount = in.readDouble();
        baoCheAmount = in.readDouble();
        jiHuoAmount = in.readDouble();
        startLatitude = in.readDouble();
        startLongitude = in.readDouble();
        endLatitude = in.readDouble();
        endLongitude = in.readDouble();
        startTime = in.readString();
        endTime = in.readString();
        distance = in.readDouble();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(49);//id
    }

    public int getPd() {
        return pd;
    }

    public void setPd(int pd) {
        // pd, memberCount, startTime and endTime raise no change, so a bound view keeps its old
        // text when they change.
        this.pd = pd;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // The status and type setters notify, so a bound view that shows progress refreshes as
        // soon as the value is set.
        notifyPropertyChanged(158);//type
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(140);//status
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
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

    public double getPinCheAmount() {
        return pinCheAmount;
    }

    public void setPinCheAmount(double pinCheAmount) {
        this.pinCheAmount = pinCheAmount;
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

    public double getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude = startLatitude;
        // Each of the four coordinate setters raises its own id, so moving only one end point
        // refreshes only the views bound to that coordinate.
        notifyPropertyChanged(138);//startLatitude
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude = startLongitude;
        notifyPropertyChanged(139);//startLongitude
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude = endLatitude;
        notifyPropertyChanged(43);//endLatitude
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude = endLongitude;
        notifyPropertyChanged(44);//endLongitude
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(37);//distance
    }

    @Override
    public int describeContents() {
        // 0 states that the Parcel holds no file descriptors. All fields here are plain values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the reference order for the Parcel constructor above. Change both
        // together.
        dest.writeInt(id);
        dest.writeInt(pd);
        dest.writeInt(type);
        dest.writeInt(status);
        dest.writeInt(memberCount);
        dest.writeString(startCity);
        dest.writeString(startAddress);
        dest.writeString(endCity);
        dest.writeString(endAddress);
        dest.writeDouble(pinCheAmount);
        dest.writeDouble(baoCheAmount);
        dest.writeDouble(jiHuoAmount);
        dest.writeDouble(startLatitude);
        dest.writeDouble(startLongitude);
        dest.writeDouble(endLatitude);
        dest.writeDouble(endLongitude);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeDouble(distance);
    }

    /**
     * Android finds the Parcelable factory through a public static field that must be named
     * CREATOR. Renaming it breaks unparcelling.
     */
    public static final Creator<TraverExecutionBean> CREATOR = new Creator<TraverExecutionBean>() {
        @Override
        public TraverExecutionBean createFromParcel(Parcel in) {
            return new TraverExecutionBean(in);
        }

        @Override
        public TraverExecutionBean[] newArray(int size) {
            // Used when a whole array of these beans is unparcelled. It returns empty slots for
            // the Parcel to fill.
            return new TraverExecutionBean[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field, including the coordinates, for logging.
        return "TraverExecutionBean{" +
                "id=" + id +
                ", pd=" + pd +
                ", type=" + type +
                ", status=" + status +
                ", memberCount=" + memberCount +
                ", startCity='" + startCity + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", endCity='" + endCity + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", pinCheAmount=" + pinCheAmount +
                ", baoCheAmount=" + baoCheAmount +
                ", jiHuoAmount=" + jiHuoAmount +
                ", startLatitude=" + startLatitude +
                ", startLongitude=" + startLongitude +
                ", endLatitude=" + endLatitude +
                ", endLongitude=" + endLongitude +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", distance=" + distance +
                '}';
    }
}
