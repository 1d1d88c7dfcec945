/*
 * Holds one ride order as the driver side sees it, with each field read from the JSON key named in
 * its @JsonField annotation. Most setters store the new value and then call notifyPropertyChanged
 * with a fixed integer, so that observers of that property can refresh. The ORDER_* constants name
 * the integer codes kept in status. The class is Serializable with a fixed serialVersionUID, so
 * whole instances can be written and read with Java serialization.
 */
package com.quaralix.eludriver.main.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

import java.io.Serializable;

/**
 * 司机端订单bean
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class OrderBean extends BaseBean implements Serializable
{
    /**
     * Pinned so that adding fields does not by itself change the class's serialization identity;
     * changing an existing field's type still stops older serialized data from being read.
     */
    private static final long serialVersionUID = 8408149674173796094L;
    /**
     * Status codes stored in status. The sequence jumps from 7 to 9 with no 8, so code that loops
     * over them or checks ranges must not assume consecutive values.
     */
    public static final int ORDER_CREATED = 1;//待接单
    public static final int ORDER_GET = 2;//接单后。代出发
    public static final int ORDER_STARTED = 3;//行程已开始
    public static final int ORDER_ARRIVED = 4;//到达目的地
    public static final int ORDER_PAID = 5;//已支付
    public static final int ORDER_CANCELED = 6;//行程取消
    public static final int ORDER_WAITING = 7;//行程等待
    public static final int ORDER_FINISHED = 9;//订单结束
    @JsonField("title")
    private int title;//标题
    @JsonField("status")
    private int status;//状态
    @JsonField("timeOut")
    private int timeOut;//过期时间
    @JsonField("car")
    private int car;
    @JsonField("waitTime")
    private int waitTime;
    @JsonField("people")
    private int people;
    @JsonField("phone")
    private String phone;
    @JsonField("nick_name")
    private String nick_name;//昵称
    @JsonField("head_portrait")
    private String head_portrait;//头像
    @JsonField("no")
    private String no;//订单号
    @JsonField("setouttime")
    private String setouttime;//预约时间
    @JsonField("createTime")
    private String createTime;//创建订单时间
    /**
     * The initializer value 1 never survives construction, because the only constructor always
     * assigns its orderType argument over it.
     */
    @JsonField("orderType")
    private int orderType = 1;//1-立即订单，2-预约订单
    /**
     * The key serviceType fills bigType and the key type fills smallType. Renaming these Java
     * fields leaves the wire names alone, while editing the annotation changes which key is read.
     */
    @JsonField("serviceType")
    private int bigType;//服务大类
    @JsonField("type")
    private int smallType;//服务小类
    @JsonField("pdFlag")
    private boolean pdFlag;//是否结束等待
    /**
     * Read from the key addFlag. Nothing in this class keeps addAmountFlag and addAmount
     * consistent, so setting one leaves the other unchanged.
     */
    @JsonField("addFlag")
    private boolean addAmountFlag;//是否有加价
    @JsonField("setOutFlag")
    private boolean setOutFlag;//是否启动
    @JsonField("id")
    private long id;//订单id
    @JsonField("distance")
    private double distance;//预估距离
    @JsonField("realDistance")
    private double realDistance;//实际距离
    @JsonField("ygAmount")
    private double ygAmount;//预估收益
    @JsonField("addAmount")
    private double addAmount;//加价金额
    /**
     * The key here is trip. Because OrderBean is Serializable, Java serialization of an instance
     * whose tripLatLng is non-null also needs TripLatLng to be serializable.
     */
    @JsonField("trip")
    private TripLatLng tripLatLng;//经纬度记录
    @JsonField("reservationAddress")
    private String reservationAddress;//预约地址
    @JsonField("destination")
    private String destination;//目的地地址
    @JsonField("vipActivityFlag")
    private int vipActivityFlag;
    @JsonField("byMeter")
    private int byMeter;//按公里总金额
    @JsonField("remark")
    private String remark;

    /**
     * Assigns every field directly rather than through the setters, so construction sends no
     * property-change notifications. Many neighbouring parameters share a type (int, String,
     * double), so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public OrderBean(int title, int status, int timeOut, int car, int waitTime, int people,
                     String phone, String nick_name, String head_portrait, String no, String setouttime, String createTime,
                     int orderType, int bigType, int smallType, boolean pdFlag, boolean addAmountFlag, boolean setOutFlag,
                     long id, double distance, double realDistance, double ygAmount, double addAmount, TripLatLng tripLatLng,
                     String reservationAddress, String destination, int vipActivityFlag, int byMeter, String remark)
    {
        this.title = title;
        this.status = status;
        this.timeOut = timeOut;
        this.car = car;
        this.waitTime = waitTime;
        this.people = people;
        this.phone = phone;
        this.nick_name = nick_name;
        this.head_portrait = head_portrait;
        this.no = no;
        this.setouttime = setouttime;
        this.createTime = createTime;
        this.orderType = orderType;
        this.bigType = bigType;
        this.smallType = smallType;
        this.pdFlag = pdFlag;
        this.addAmountFlag = addAmountFlag;
        this.setOutFlag = setOutFlag;
        this.id = id;
        this.distance = distance;
        this.realDistance = realDistance;
        this.ygAmount = ygAmount;
        this.addAmount = addAmount;
        this.tripLatLng = tripLatLng;
        this.reservationAddress = reservationAddress;
        this.destination = destination;
        this.vipActivityFlag = vipActivityFlag;
        this.byMeter = byMeter;
        this.remark = remark;
    }

    public int getTitle()
    {
        return title;
    }

    /**
     * The setters follow one pattern: assign first, then notify. A listener that reads the getter
     * during the notification therefore sees the new value, and putting the notify call first
     * could hand it the old one. Each integer must stay the id registered for that property.
     */
    public void setTitle(int title)
    {
        this.title = title;
        notifyPropertyChanged(150);
    }

    public int getStatus()
    {
        return status;
    }

    /**
     * Accepts any int without checking it against the ORDER_* codes, and announces it the same
     * way.
     */
    public void setStatus(int status)
    {
        this.status = status;
        notifyPropertyChanged(140);
    }

    public int getTimeOut()
    {
        return timeOut;
    }

    public void setTimeOut(int timeOut)
    {
        this.timeOut = timeOut;
        notifyPropertyChanged(147);
    }

    public int getCar()
    {
        return car;
    }

    public void setCar(int car)
    {
        this.car = car;
        notifyPropertyChanged(17);
    }

    public int getWaitTime()
    {
        return waitTime;
    }

    public void setWaitTime(int waitTime)
    {
        this.waitTime = waitTime;
        notifyPropertyChanged(168);
    }

    public int getPeople()
    {
        return people;
    }

    public void setPeople(int people)
    {
        this.people = people;
        notifyPropertyChanged(95);
    }

    public String getPhone()
    {
        return phone;
    }

    /**
     * Sends 97, the same id that CreateOrderParams.setPhone sends.
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
        notifyPropertyChanged(97);
    }

    public String getNick_name()
    {
        return nick_name;
    }

    public void setNick_name(String nick_name)
    {
        this.nick_name = nick_name;
        notifyPropertyChanged(72);
    }

    public String getHead_portrait()
    {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait)
    {
        this.head_portrait = head_portrait;
        notifyPropertyChanged(48);
    }

    public String getNo()
    {
        return no;
    }

    public void setNo(String no)
    {
        this.no = no;
        notifyPropertyChanged(74);
    }

    public String getSetouttime()
    {
        return setouttime;
    }

    public void setSetouttime(String setouttime)
    {
        this.setouttime = setouttime;
        notifyPropertyChanged(127);
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
        notifyPropertyChanged(29);
    }

    public int getOrderType()
    {
        return orderType;
    }

    public void setOrderType(int orderType)
    {
        this.orderType = orderType;
        notifyPropertyChanged(85);
    }

    public int getBigType()
    {
        return bigType;
    }

    public void setBigType(int bigType)
    {
        this.bigType = bigType;
        notifyPropertyChanged(13);
    }

    public int getSmallType()
    {
        return smallType;
    }

    public void setSmallType(int smallType)
    {
        this.smallType = smallType;
        notifyPropertyChanged(132);
    }

    public boolean isPdFlag()
    {
        return pdFlag;
    }

    public void setPdFlag(boolean pdFlag)
    {
        this.pdFlag = pdFlag;
        notifyPropertyChanged(93);
    }

    public boolean isAddAmountFlag()
    {
        return addAmountFlag;
    }

    public void setAddAmountFlag(boolean addAmountFlag)
    {
        this.addAmountFlag = addAmountFlag;
        notifyPropertyChanged(3);
    }

    public boolean isSetOutFlag()
    {
        return setOutFlag;
    }

    public void setSetOutFlag(boolean setOutFlag)
    {
        this.setOutFlag = setOutFlag;
        notifyPropertyChanged(126);
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
        notifyPropertyChanged(49);

    }

    public double getDistance()
    {
        return distance;
    }

    /**
     * distance holds the estimate and realDistance the measured value; setting one leaves the
     * other untouched. The id 37 matches the one CreateOrderParams.setDistance sends.
     */
    public void setDistance(double distance)
    {
        this.distance = distance;
        notifyPropertyChanged(37);
    }

    public double getRealDistance()
    {
        return realDistance;
    }

    public void setRealDistance(double realDistance)
    {
        this.realDistance = realDistance;
        notifyPropertyChanged(110);
    }

    public double getYgAmount()
    {
        return ygAmount;
    }

    public void setYgAmount(double ygAmount)
    {
        this.ygAmount = ygAmount;
        notifyPropertyChanged(171);
    }

    public double getAddAmount()
    {
        return addAmount;
    }

    /**
     * Changing the amount does not update addAmountFlag, so callers that need the two to agree
     * must set both.
     */
    public void setAddAmount(double addAmount)
    {
        this.addAmount = addAmount;
        notifyPropertyChanged(2);
    }

    public TripLatLng getTripLatLng()
    {
        return tripLatLng;
    }

    /**
     * Stores the reference that is passed in. Later changes made to that TripLatLng object show
     * through this bean but trigger no notification.
     */
    public void setTripLatLng(TripLatLng tripLatLng)
    {
        this.tripLatLng = tripLatLng;
        notifyPropertyChanged(157);
    }

    public String getReservationAddress()
    {
        return reservationAddress;
    }

    public void setReservationAddress(String reservationAddress)
    {
        this.reservationAddress = reservationAddress;
        notifyPropertyChanged(118);
    }

    public String getDestination()
    {
        return destination;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
        notifyPropertyChanged(32);
    }

    public int getVipActivityFlag()
    {
        return vipActivityFlag;
    }

    public void setVipActivityFlag(int vipActivityFlag)
    {
        this.vipActivityFlag = vipActivityFlag;
        notifyPropertyChanged(165);
    }

    public int getByMeter()
    {
        return byMeter;
    }

    public void setByMeter(int byMeter)
    {
        this.byMeter = byMeter;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
        notifyPropertyChanged(115);
    }

    /**
     * Prints every field in declaration order and renders tripLatLng with its own toString. String
     * fields are wrapped in single quotes, so a null string prints as 'null' and looks the same as
     * the literal text null.
     */
    @Override
    public String toString()
    {
        return "OrderBean{" +
                "title=" + title +
                ", status=" + status +
                ", timeOut=" + timeOut +
                ", car=" + car +
                ", waitTime=" + waitTime +
                ", people=" + people +
                ", phone='" + phone + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", no='" + no + '\'' +
                ", setouttime='" + setouttime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderType=" + orderType +
                ", bigType=" + bigType +
                ", smallType=" + smallType +
                ", pdFlag=" + pdFlag +
                ", addAmountFlag=" + addAmountFlag +
                ", setOutFlag=" + setOutFlag +
                ", id=" + id +
                ", distance=" + distance +
                ", realDistance=" + realDistance +
                ", ygAmount=" + ygAmount +
                ", addAmount=" + addAmount +
                ", tripLatLng=" + tripLatLng +
                ", reservationAddress='" + reservationAddress + '\'' +
                ", destination='" + destination + '\'' +
                ", vipActivityFlag=" + vipActivityFlag +
                ", byMeter=" + byMeter +
                ", remark='" + remark + '\'' +
                '}';
    }
}
