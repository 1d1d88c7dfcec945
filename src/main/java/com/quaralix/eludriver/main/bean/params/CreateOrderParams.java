/*
 * Gathers what an order request needs: passenger phone and name, start and end coordinates and
 * addresses, estimated distance and hours, and the requesting device's IP, MAC address, port, IMSI
 * and IMEI. Every field except startAddress and endAddress is mapped to a JSON key through
 * @JsonField. Each setter stores its value and then notifies with a per-property id, and two of
 * those ids match what OrderBean sends for the same-named property (37 for distance, 97 for
 * phone). The no-arg constructor allows filling the object through setters one by one, while the
 * full constructor sets everything at once without notifying.
 */
package com.quaralix.eludriver.main.bean.params;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 创建订单需要的参数
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class CreateOrderParams extends BaseBean implements Serializable
{
    /**
     * A float here, whereas OrderBean keeps distance as a double, so copying values between the
     * two classes can lose precision.
     */
    @JsonField("distance")
    private float distance;//预估距离
    @JsonField("time")
    private int time;//小时
    @JsonField("phone")
    private String phone;//电话
    @JsonField("name")
    private String name;//乘客名字
    @JsonField("startLongitude")
    private double startLongitude;//起点经度
    /**
     * Pairs with startLongitude. The constructor takes each point as longitude then latitude, so
     * swapped arguments compile but place the point elsewhere.
     */
    @JsonField("startLatitude")
    private double startLatitude;
    @JsonField("endLongitude")
    private double endLongitude;//终点经度
    @JsonField("endLatitude")
    private double endLatitude;
    /**
     * start and end are separate from the readable address fields, and setting startAddress or
     * endAddress never updates them.
     */
    @JsonField("start")
    private String start;//起点位置的验证字段
    private String startAddress;//起点地址
    @JsonField("end")
    private String end;//终点位置的验证字段
    private String endAddress;//终点地址
    /**
     * The device fields from orderIp to orderIMEI are plain strings, and nothing here checks their
     * format, so whatever the caller supplies is stored as given.
     */
    @JsonField("orderIp")
    private String orderIp;
    @JsonField("macAddress")
    private String macAddress;
    @JsonField("port")
    private String port;
    @JsonField("orderIMSI")
    private String orderIMSI;
    @JsonField("orderIMEI")
    private String orderIMEI;

    /**
     * Leaves the numeric fields at 0 and the strings at null until a setter or direct assignment
     * changes them.
     */
    public CreateOrderParams()
    {
    }

    /**
     * Assigns fields directly, so no change notifications fire. For each point the parameter order
     * is longitude then latitude.
     */
    public CreateOrderParams(
            float distance, int time, String phone, String name,
            double startLongitude, double startLatitude, double endLongitude,
            double endLatitude, String start, String startAddress,
            String end, String endAddress, String orderIp,
            String macAddress, String port, String orderIMSI, String orderIMEI)
    {
        this.distance = distance;
        this.time = time;
        this.phone = phone;
        this.name = name;
        this.startLongitude = startLongitude;
        this.startLatitude = startLatitude;
        this.endLongitude = endLongitude;
        this.endLatitude = endLatitude;
        this.start = start;
        this.startAddress = startAddress;
        this.end = end;
        this.endAddress = endAddress;
        this.orderIp = orderIp;
        this.macAddress = macAddress;
        this.port = port;
        this.orderIMSI = orderIMSI;
        this.orderIMEI = orderIMEI;
    }

    public float getDistance()
    {
        return distance;
    }

    /**
     * Sends 37, the same id OrderBean.setDistance uses, so both classes announce distance under
     * one id.
     */
    public void setDistance(float distance)
    {
        this.distance = distance;
        notifyPropertyChanged(37);
    }

    public int getTime()
    {
        return time;
    }

    public void setTime(int time)
    {
        this.time = time;
        notifyPropertyChanged(143);
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
        notifyPropertyChanged(97);
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
        notifyPropertyChanged(67);
    }

    public double getStartLongitude()
    {
        return startLongitude;
    }

    public void setStartLongitude(double startLongitude)
    {
        this.startLongitude = startLongitude;
        notifyPropertyChanged(139);
    }

    public double getStartLatitude()
    {
        return startLatitude;
    }

    public void setStartLatitude(double startLatitude)
    {
        this.startLatitude = startLatitude;
        notifyPropertyChanged(138);
    }

    public double getEndLongitude()
    {
        return endLongitude;
    }

    public void setEndLongitude(double endLongitude)
    {
        this.endLongitude = endLongitude;
        notifyPropertyChanged(44);
    }

    public double getEndLatitude()
    {
        return endLatitude;
    }

    public void setEndLatitude(double endLatitude)
    {
        this.endLatitude = endLatitude;
        notifyPropertyChanged(43);
    }

    public String getStart()
    {
        return start;
    }

    public void setStart(String start)
    {
        this.start = start;
        notifyPropertyChanged(133);
    }

    public String getStartAddress()
    {
        return startAddress;
    }

    public void setStartAddress(String startAddress)
    {
        this.startAddress = startAddress;
        notifyPropertyChanged(135);
    }

    public String getEnd()
    {
        return end;
    }

    public void setEnd(String end)
    {
        this.end = end;
        notifyPropertyChanged(39);
    }

    public String getEndAddress()
    {
        return endAddress;
    }

    public void setEndAddress(String endAddress)
    {
        this.endAddress = endAddress;
        notifyPropertyChanged(40);

    }

    public String getOrderIp()
    {
        return orderIp;
    }

    public void setOrderIp(String orderIp)
    {
        this.orderIp = orderIp;
        notifyPropertyChanged(83);
    }

    public String getMacAddress()
    {
        return macAddress;
    }

    public void setMacAddress(String macAddress)
    {
        this.macAddress = macAddress;
        notifyPropertyChanged(61);
    }

    public String getPort()
    {
        return port;
    }

    public void setPort(String port)
    {
        this.port = port;
        notifyPropertyChanged(103);
    }

    public String getOrderIMSI()
    {
        return orderIMSI;
    }

    public void setOrderIMSI(String orderIMSI)
    {
        this.orderIMSI = orderIMSI;
        notifyPropertyChanged(81);
    }

    public String getOrderIMEI()
    {
        return orderIMEI;
    }

    public void setOrderIMEI(String orderIMEI)
    {
        this.orderIMEI = orderIMEI;
        notifyPropertyChanged(80);
    }

    /**
     * Includes the passenger's phone and name and all device identifiers in full, with String
     * values wrapped in single quotes.
     */
    @Override
    public String toString()
    {
        return "CreateOrderParams{" +
                "distance=" + distance +
                ", time='" + time + '\'' +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", startLongitude=" + startLongitude +
                ", startLatitude=" + startLatitude +
                ", endLongitude=" + endLongitude +
                ", endLatitude=" + endLatitude +
                ", start='" + start + '\'' +
                ", startAddress='" + startAddress + '\'' +
                ", end='" + end + '\'' +
                ", endAddress='" + endAddress + '\'' +
                ", orderIp='" + orderIp + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", port='" + port + '\'' +
                ", orderIMSI='" + orderIMSI + '\'' +
                ", orderIMEI='" + orderIMEI + '\'' +
                '}';
    }
}
