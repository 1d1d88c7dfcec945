/*
 * Holds a dedicated line in progress: order and line status, a count, the line name, the start and
 * end cities, addresses and coordinates, three prices, the distance and the required time. It
 * mirrors TraverExecutionBean, but has no start or end time and adds lineName and requiredTime.
 * The @JsonField keys fill it from the server, and the Parcel constructor and writeToParcel carry
 * it as a value sequence whose order must match exactly. Only the setters that call
 * notifyPropertyChanged refresh bound views.
 */
package com.quaralix.eludriver.traver.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 进行中的专线
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class ZhuanXianExecutionBean extends BaseBean implements Parcelable {
    private static final long serialVersionUID = 1L;

    /**
     * Each field needs both a JSON key here and a fixed slot in the Parcel order below. Adding one
     * without the other loses it on one path.
     */
    @JsonField("id")
    private int id;
    @JsonField("orderStatus")
    private int orderStatus;
    @JsonField("lineStatus")
    private int lineStatus;//1 可出发
    @JsonField("count")
    private int count;
    @JsonField("lineName")
    private String lineName;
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
    @JsonField("distance")
    private double distance;
    @JsonField("requiredTime")
    private String requiredTime;

    public ZhuanXianExecutionBean() {
    }

    /**
     * Reads in writeToParcel's order: 4 ints, 5 strings, 8 doubles (the three prices, four
     * coordinates and the distance), then 1 string. If distance and requiredTime were swapped in
     * only one method, readDouble would consume the string's bytes and every value from there on
     * would be wrong.
     */
    protected ZhuanXianExecutionBean(Parcel in) {
        id = in.readInt();
        orderStatus = in.readInt();
        lineStatus = in.readInt();
        count = in.readInt();
        // Strings are read back as null if null was written, so a record without a line name keeps
        // null rather than an empty string.
        lineName = in.readString();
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
        distance = in.readDouble();
        requiredTime = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(49);//id
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        // orderStatus, lineStatus, count, lineName and requiredTime raise no change. Views bound
        // to them refresh only when the bean is bound again.
        this.orderStatus = orderStatus;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        // The start and end setters reuse the same ids as the matching setters in
        // TraverExecutionBean, so one layout expression can serve either bean's property of that
        // name.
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        // distance raises the same id in every bean here that has it.
        notifyPropertyChanged(37);//distance
    }

    public String getRequiredTime() {
        return requiredTime;
    }

    public void setRequiredTime(String requiredTime) {
        this.requiredTime = requiredTime;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are in the Parcel. Only ints, doubles and strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the reference for the Parcel constructor. Any field added, removed or
        // moved must be changed in both places.
        dest.writeInt(id);
        dest.writeInt(orderStatus);
        dest.writeInt(lineStatus);
        dest.writeInt(count);
        dest.writeString(lineName);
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
        dest.writeDouble(distance);
        dest.writeString(requiredTime);
    }

    /**
     * Android reads this public static CREATOR field by name to rebuild the bean. It must keep
     * this name and stay public.
     */
    public static final Creator<ZhuanXianExecutionBean> CREATOR = new Creator<ZhuanXianExecutionBean>() {
        @Override
        public ZhuanXianExecutionBean createFromParcel(Parcel in) {
            return new ZhuanXianExecutionBean(in);
        }

        @Override
        public ZhuanXianExecutionBean[] newArray(int size) {
            return new ZhuanXianExecutionBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, for logging.
        return "ZhuanXianExecutionBean{" +
                "id=" + id +
                ", orderStatus=" + orderStatus +
                ", lineStatus=" + lineStatus +
                ", count=" + count +
                ", lineName='" + lineName + '\'' +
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
                ", distance=" + distance +
                ", requiredTime='" + requiredTime + '\'' +
                '}';
    }
}
