/*
 * Holds one past order: identifiers, times, passenger contact, route, fee breakdown and the
 * passenger's rating, each filled from the JSON key named in its @JsonField annotation. Setters
 * store the value and then call the inherited notifyPropertyChanged with a per-property number.
 * The full constructor assigns fields directly without notifying. Amounts and distance are
 * doubles, while times, status, score and pay status stay as server strings. getPay_status is the
 * one accessor that transforms its field, turning two status codes into display text.
 */
package com.quaralix.eludriver.menumore.bean;

import com.zalnonix.http.JsonField;
import com.zalnonix.ui.bean.BaseBean;

public class HistoryBean extends BaseBean {


    @JsonField("orderId")
    private  int orderId;  //订单id

    /**
     * Read from the JSON key "no", not "orderNo"; the trailing comment belongs to this field.
     */
    @JsonField("no")           //订单号
    private String orderNo;

    @JsonField("create_time")
    private String create_time;  //下单时间

    @JsonField("setouttime")
    private String setouttime;  //出发时间

    @JsonField("status")
    private String status;   //订单状态

    @JsonField("phone")
    private String phone;   //乘客电话

    @JsonField("real_name")
    private String real_name;   //乘客名字

    /**
     * Public, unlike the other fields: reading it directly gives the raw code, whereas
     * getPay_status returns translated text.
     */
    @JsonField("pay_status")
    public String pay_status;   //支付状态


    /**
     * real_pay and total_fee are separate server values; nothing here derives one from the other
     * or from the fee items below.
     */
    @JsonField("real_pay")
    private double real_pay;  //实付金额

    @JsonField("total_fee")
    private double total_fee;    //客户应付总金额

    @JsonField("reservation_address")
    private String reservation_address   ;// 起点

    @JsonField("destination")
    private String destination;  //终点

    /**
     * A double here, passed to the same notifier number 37 as the text distance in CarManagerBean.
     */
    @JsonField("distance")
    private double distance;  //行程

    @JsonField("remote_fee")
    private double remote_fee;   //远程费

    @JsonField("road_toll")
    private double road_toll;   //通行费

    @JsonField("other_charges")
    private double other_charges   ;  //其他费用

    /**
     * Kept as a string and returned unchanged; no numeric range is checked.
     */
    @JsonField("score")
    private String  score ;//评分

    @JsonField("content")
    private String  content ;//评价内容

    public HistoryBean() {
    }

    /**
     * Sets all 18 fields directly, so no notifications fire; pay_status is stored raw and
     * translated only when read through its getter.
     */
    public HistoryBean(int orderId, String orderNo, String create_time, String setouttime, String status, String phone, String real_name, String pay_status, double real_pay, double total_fee, String reservation_address, String destination, double distance, double remote_fee, double road_toll, double other_charges, String score, String content) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.create_time = create_time;
        this.setouttime = setouttime;
        this.status = status;
        this.phone = phone;
        this.real_name = real_name;
        this.pay_status = pay_status;
        this.real_pay = real_pay;
        this.total_fee = total_fee;
        this.reservation_address = reservation_address;
        this.destination = destination;
        this.distance = distance;
        this.remote_fee = remote_fee;
        this.road_toll = road_toll;
        this.other_charges = other_charges;
        this.score = score;
        this.content = content;
    }


    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
        notifyPropertyChanged(82);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        notifyPropertyChanged(84);
    }


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
        notifyPropertyChanged(30);
    }

    public String getSetouttime() {
        return setouttime;
    }

    public void setSetouttime(String setouttime) {
        this.setouttime = setouttime;
        notifyPropertyChanged(127);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(140);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(97);
    }


    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
        notifyPropertyChanged(111);
    }

    /**
     * Maps the raw pay code to display text. Null first becomes the empty string so the switch on
     * a String cannot throw, then "5" becomes 已支付 (paid) and "6" 未支付 (unpaid). For example, "5"
     * returns 已支付, null returns "" and "7" returns "7".
     */
    public String getPay_status() {
        String text;
        if(pay_status==null){
            text="";
        }else{
            text=pay_status;
        }
        // 其他状态码原样返回
        switch (text){
            case "5":text="已支付";break;
            case "6":text="未支付";break;
        }
        return text;
    }

    /**
     * Stores the raw code, so a value set here reads back translated: setting "6" makes
     * getPay_status return 未支付.
     */
    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
        notifyPropertyChanged(92);
    }

    public double getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(double real_pay) {
        this.real_pay = real_pay;
        notifyPropertyChanged(112);
    }

    public double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
        notifyPropertyChanged(155);
    }

    public String getReservation_address() {
        return reservation_address;
    }

    public void setReservation_address(String reservation_address) {
        this.reservation_address = reservation_address;
        notifyPropertyChanged(119);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        notifyPropertyChanged(32);
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
        notifyPropertyChanged(37);
    }

    public double getRemote_fee() {
        return remote_fee;
    }

    public void setRemote_fee(double remote_fee) {
        this.remote_fee = remote_fee;
        notifyPropertyChanged(117);
    }

    public double getRoad_toll() {
        return road_toll;
    }

    public void setRoad_toll(double road_toll) {
        this.road_toll = road_toll;
        notifyPropertyChanged(123);
    }

    public double getOther_charges() {
        return other_charges;
    }

    public void setOther_charges(double other_charges) {
        this.other_charges = other_charges;
        notifyPropertyChanged(87);
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
        notifyPropertyChanged(124);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(27);
    }

    @Override
    public String toString() {
        // Prints the raw pay_status rather than the translated text, and leaves pay_status and
        // score unquoted, unlike the other strings.
        return "HistoryBean{" +
                "orderId=" + orderId +
                ", orderNo='" + orderNo + '\'' +
                ", create_time='" + create_time + '\'' +
                ", setouttime='" + setouttime + '\'' +
                ", status='" + status + '\'' +
                ", phone='" + phone + '\'' +
                ", real_name='" + real_name + '\'' +
                ", pay_status=" + pay_status +
                ", real_pay=" + real_pay +
                ", total_fee=" + total_fee +
                ", reservation_address='" + reservation_address + '\'' +
                ", destination='" + destination + '\'' +
                ", distance=" + distance +
                ", remote_fee=" + remote_fee +
                ", road_toll=" + road_toll +
                ", other_charges=" + other_charges +
                ", score=" + score +
                ", content='" + content + '\'' +
                '}';
    }
}
