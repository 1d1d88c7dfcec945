/*
 * One reservation order: id, order number, departure time, start and destination addresses and
 * passenger phone, read from JSON keys spelled like the fields, including the snake_case
 * reservation_address. Times and the phone stay strings exactly as received, and the bean does not
 * parse the time or decode the phone. Each setter then notifies bindings with a literal property
 * id so bound views update.
 */
package com.quaralix.eludriver.order.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

/**
 * 预约订单
 * notifyPropertyChanged 的参数为数据绑定的属性id
 */
public class ReservationOrderBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * orderId is a numeric key separate from the string orderNo; a bean whose orderId was never
     * set holds 0.
     */
    @JsonField("orderId")
    private int orderId;
    @JsonField("orderNo")
    private String orderNo;
    @JsonField("setouttime")
    private String setouttime;//出发时间 yyyy-MM-dd HH:mm:ss
    @JsonField("reservation_address")
    private String reservation_address;//出发地
    @JsonField("destination")
    private String destination;//目的地
    @JsonField("phone")
    private String phone;//乘客电话（加密）

    public ReservationOrderBean() {
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
        // orderId and orderNo fire different ids, 82 and 84, so a view bound to one does not
        // redraw for the other.
        notifyPropertyChanged(82);//orderId
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        notifyPropertyChanged(84);//orderNo
    }

    public String getSetouttime() {
        return setouttime;
    }

    public void setSetouttime(String setouttime) {
        this.setouttime = setouttime;
        notifyPropertyChanged(127);//setouttime
    }

    public String getReservation_address() {
        return reservation_address;
    }

    public void setReservation_address(String reservation_address) {
        this.reservation_address = reservation_address;
        notifyPropertyChanged(119);//reservation_address
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(32);//destination
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);//phone
    }

    @Override
    public String toString() {
        return "ReservationOrderBean{" +
                "orderId=" + orderId +
                ", orderNo='" + orderNo + '\'' +
                ", setouttime='" + setouttime + '\'' +
                ", reservation_address='" + reservation_address + '\'' +
                ", destination='" + destination + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
